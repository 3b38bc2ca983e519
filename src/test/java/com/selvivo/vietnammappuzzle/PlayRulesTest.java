/*
 * Checks the rules that scoring, the best-times table, time strings, the clock, piece placement
 * and the piece strip follow, calling the objects directly without GameDriver. Scene updates are
 * driven by hand with one-second frames. Pieces are built on plain texture regions with a font
 * loaded from the assets. ScoreManager's score state is static, so the test that uses it resets it
 * first.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.Coordinates;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.object.TimeManager;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that help, the clock, pause and the complete popup rest on, without launching the game. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	/**
	 * Every sprite and text that these tests build shares this one buffer manager.
	 */
	private final VertexBufferObjectManager mVbo = new VertexBufferObjectManager();

	/**
	 * Sets the asset base path before createFromAsset, which loads unicode.ttf from it at size 28
	 * for the clock text and the pieces.
	 */
	private static Font font() {
		FontFactory.setAssetBasePath("fonts/");
		return FontFactory.createFromAsset(new FontManager(),
				new BitmapTextureAtlas(new TextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA),
				RuntimeEnvironment.getApplication().getAssets(), "unicode.ttf", 28, true, 0);
	}

	private PieceSprite piece(float pWidth, float pHeight, Coordinates pDestination, Font pFont) {
		// Every piece here has the same province name and starts at (0, 0); only its size and
		// destination differ.
		return new PieceSprite(0, 0, pDestination, new TextureRegion(pWidth, pHeight), mVbo, "Hà Nội", pFont);
	}

	@Test
	public void scoreCountsByTypeCompletesAndResets() {
		// Training adds 10, Basic 20 and Expert 30, so the running score goes 10, 30, 60.
		ScoreManager.resetScore();
		ScoreManager.setMaxPieces(2);
		ScoreManager.increaseScore(ScoreManager.TRAINING_TYPE);
		assertEquals(10, ScoreManager.getCurrentScore());
		ScoreManager.increaseScore(ScoreManager.BASIC_TYPE);
		assertEquals(30, ScoreManager.getCurrentScore());
		ScoreManager.increaseScore(ScoreManager.EXPERT_TYPE);
		assertEquals(60, ScoreManager.getCurrentScore());

		// The round is complete only once the pieces placed reach the maximum, here 2.
		ScoreManager.increasePieces();
		assertFalse(ScoreManager.isComplete());
		ScoreManager.increasePieces();
		assertTrue(ScoreManager.isComplete());

		// Reset clears the score and the pieces placed but keeps the maximum, so isComplete turns
		// false again.
		ScoreManager.resetScore();
		assertEquals(0, ScoreManager.getCurrentScore());
		assertEquals(0, ScoreManager.getCurrentPiece());
		assertEquals(2, ScoreManager.getMaxPieces());
		assertFalse(ScoreManager.isComplete());
	}

	@Test
	public void highScoresKeepTheThreeShortestTimesInOrder() {
		ScoreManager scores = new ScoreManager(RuntimeEnvironment.getApplication());
		// An empty slot reads as this placeholder, and a type with nothing stored yields three of
		// them.
		String empty = "-' --\" --";
		assertArrayEquals(new String[] { empty, empty, empty }, scores.getTopScoreString("Basic"));

		// Times are kept sorted from shortest to longest, three at most. 1' 30" goes before 2'
		// 00", and 1' 45" then goes between them.
		scores.checkAndInsertHighScore("2' 00\" ", "Basic");
		scores.checkAndInsertHighScore("1' 30\" ", "Basic");
		assertArrayEquals(new String[] { "1' 30\" ", "2' 00\" ", empty }, scores.getTopScoreString("Basic"));
		scores.checkAndInsertHighScore("1' 45\" ", "Basic");
		assertArrayEquals(new String[] { "1' 30\" ", "1' 45\" ", "2' 00\" " }, scores.getTopScoreString("Basic"));
		// An equal time goes after the one already there; a slower one than all three is left out.
		scores.checkAndInsertHighScore("1' 30\" ", "Basic");
		assertArrayEquals(new String[] { "1' 30\" ", "1' 30\" ", "1' 45\" " }, scores.getTopScoreString("Basic"));
		scores.checkAndInsertHighScore("3' 00\" ", "Basic");
		assertArrayEquals(new String[] { "1' 30\" ", "1' 30\" ", "1' 45\" " }, scores.getTopScoreString("Basic"));
		// Each game type has its own table.
		assertArrayEquals(new String[] { empty, empty, empty }, scores.getTopScoreString("Expert"));
	}

	@Test
	public void timeStringsConvert() {
		// 2' 05" is 2 × 60 + 5 = 125 s. Converting back gives the seconds without zero padding, so
		// 125 s reads 2' 5".
		assertEquals(125, Utils.convertTimeToSecond("2' 05\" "));
		// Negative, malformed, and missing seconds.
		assertEquals(0, Utils.convertTimeToSecond("-1' 30\" "));
		assertEquals(0, Utils.convertTimeToSecond("abc"));
		assertEquals(120, Utils.convertTimeToSecond("2'"));
		assertEquals("2' 5\" ", Utils.convertSecondToTime(125));

		// In hundredths, 2' 05" is 12500 and the placeholder gives 0. 12550 formats as 2' 5",
		// dropping the leftover hundredths. The string "6099" is 60.99 s and formats as 1' 0".
		assertEquals(12500, Utils.convertTimeToHundredths("2' 05\" "));
		assertEquals(0, Utils.convertTimeToHundredths("-' --\" --"));
		assertEquals("2' 5\" ", Utils.convertHundredthsToTime(12550));
		assertEquals("1' 0\" ", Utils.convertHundredthsToTime("6099"));
	}

	@Test
	public void clockPausesResumesAddsTimeAndResets() {
		Scene scene = new Scene();
		Text clock = new Text(0, 0, font(), "--'--\"--", mVbo);
		// The clock counts down one second per one-second frame: after ten frames it reads 4' 49",
		// and getRemainTime gives the same 289 s.
		TimeManager time = new TimeManager(scene, clock, "Training");
		time.resume();
		run(scene, 10);
		assertEquals("4' 49\" ", clock.getText().toString());
		assertEquals(4 * 60 + 49, time.getRemainTime());

		time.pause();
		assertFalse(time.isRunning());
		run(scene, 5);
		assertEquals("4' 49\" ", clock.getText().toString());
		time.resume();
		assertTrue(time.isRunning());
		run(scene, 2);
		assertEquals("4' 47\" ", clock.getText().toString());

		// addTime(15) takes 15 s off the remaining time: 4' 47" minus 15 minus one frame reads 4'
		// 31".
		time.addTime(15);
		run(scene, 1);
		assertEquals("4' 31\" ", clock.getText().toString());

		// Reset brings the clock back to its start: one frame later it reads 4' 58", one second
		// under the 4' 59" that the first ten frames counted down from.
		time.reset();
		run(scene, 1);
		assertEquals("4' 58\" ", clock.getText().toString());

		// Changing the round type adds 300 s and keeps the time already spent: 4' 58" plus 300
		// minus one frame is 9' 57". Expert then gives 597 + 300 − 61 = 836 s, which reads 13'
		// 56".
		time.setRoundTime("Basic");
		run(scene, 1);
		assertEquals("9' 57\" ", clock.getText().toString());
		time.setRoundTime("Expert");
		run(scene, 61);
		assertEquals("13' 56\" ", clock.getText().toString());
	}

	/** Frames of one second each. */
	private static void run(Scene pScene, int pSeconds) {
		for (int i = 0; i < pSeconds; i++) {
			// Each call passes one second of elapsed time to the scene.
			pScene.onUpdate(1);
		}
	}

	@Test
	public void pieceIsCorrectWithinFortyOfItsPlaceOnTheMap() {
		Font font = font();
		// Place (500, 300) on a map at (-45, 110) is (455, 410) on screen; the strip is at (0, 1000).
		PieceSprite piece = piece(100, 80, new Coordinates(500, 300), font);
		Coordinates map = new Coordinates(-45, 110), strip = new Coordinates(0, 1000);

		// The strip is at y 1000, so y −590 inside it is 410 on screen. A piece 39.9 px off in x
		// counts as correct and one exactly 40 px off does not, so the limit is strictly under 40.
		piece.setPosition(455 + 39.9f, -590);
		assertTrue(piece.isCorrect(map, strip));
		piece.setPosition(455 + 40, -590);
		assertFalse(piece.isCorrect(map, strip));
		// 29 and 29 apart is 41 away.
		piece.setPosition(455 - 29, -590 + 29);
		assertFalse(piece.isCorrect(map, strip));
		// The same spot is wrong once the map has moved.
		piece.setPosition(455, -590);
		assertFalse(piece.isCorrect(new Coordinates(-145, 110), strip));
	}

	@Test
	public void stripClosesTheGapOfADetachedPiece() {
		Font font = font();
		ScrollBar strip = new ScrollBar(0, 1000, 960, 280, 200, 100, mVbo);
		// The third is 250 high and is scaled to 200 in the strip: 150 wide becomes 120.
		PieceSprite[] pieces = { piece(100, 80, new Coordinates(0, 0), font), piece(130, 100, new Coordinates(0, 0), font),
				piece(150, 250, new Coordinates(0, 0), font), piece(120, 100, new Coordinates(0, 0), font) };
		strip.detachChildren();
		for (PieceSprite p : pieces) {
			strip.attachChild(p, false);
		}
		// Pieces are laid out from x 360 with 100 between them: 360, 360 + 100 + 100 = 560, 560 +
		// 130 + 100 = 790, and 790 + 120 + 100 = 1010. The strip width is 1080 plus each piece's
		// width plus 100.
		assertEquals(360, pieces[0].getX(), 0.001f);
		assertEquals(560, pieces[1].getX(), 0.001f);
		assertEquals(790, pieces[2].getX(), 0.001f);
		assertEquals(1010, pieces[3].getX(), 0.001f);
		assertEquals(1080 + 200 + 230 + 220 + 220, strip.getWidth(), 0.001f);

		// The scaled one goes: 120 + 100 off the width, the last piece moves left by as much.
		strip.detachChild(pieces[2]);
		assertEquals(3, strip.getChildCount());
		// Removing the scaled piece takes 1950 − 220 = 1730. The piece after it moves from 1010 to
		// 790, and its initial x moves with it.
		assertEquals(1950 - 220, strip.getWidth(), 0.001f);
		assertEquals(360, pieces[0].getX(), 0.001f);
		assertEquals(560, pieces[1].getX(), 0.001f);
		assertEquals(790, pieces[3].getX(), 0.001f);
		assertEquals(790, pieces[3].getInitX(), 0.001f);
		assertEquals(0, strip.getX(), 0.001f);

		// Scrolled to its end, the strip is pulled back so it still reaches the screen's edge.
		strip.setX(-700);
		strip.detachChild(pieces[0]);
		assertEquals(1730 - 200, strip.getWidth(), 0.001f);
		// Removing the first piece leaves a width of 1530. At x −700 the strip's right end would
		// be at 830, so x becomes 1080 − 1530 + 100 = −350, putting the end at 1180.
		assertEquals(1080 - 1530 + 100, strip.getX(), 0.001f);
		assertEquals(360, pieces[1].getX(), 0.001f);
		assertEquals(590, pieces[3].getInitX(), 0.001f);
		// Past its start it comes back to 0.
		strip.setX(30);
		strip.detachChild(pieces[3]);
		assertEquals(0, strip.getX(), 0.001f);
	}
}
