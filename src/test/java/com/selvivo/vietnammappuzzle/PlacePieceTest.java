/*
 * Plays a Training round through GameDriver and PiecePlayer and drags pieces from the strip onto
 * the map. It checks the strip scroll, the snap onto the top map sprite, the score counter and the
 * count of the right-answer sound. After each correct drop, frames are advanced so that the flying
 * score label and the counter's count-up finish before the final values are read. A piece dropped
 * far from its place returns to its slot in the strip and scores nothing.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.NumberFromImage;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: in Training, pieces dragged to their place snap there and score 10; a missed one glides back. */
@RunWith(RobolectricTestRunner.class)
public class PlacePieceTest {

	@Test
	public void dropsSnapScoreAndMissesGlideBack() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		PiecePlayer player = new PiecePlayer(game);
		ScrollBar strip = player.strip;
		Sound right = GameDriver.field(SFXManager.getInstance(), "mRight");
		Text counter = GameDriver.field(player.scene, "mTextScore");

		// Dragging the strip below its pieces scrolls it.
		float stripX = strip.getX();
		// A 200 px leftward drag at y 1265, below the pieces, moves the strip left by exactly 200.
		game.drag(500, 1265, 300, 1265);
		assertEquals(stripX - 200, strip.getX(), 0.01f);

		PieceSprite first = player.piece("Hà Nội");
		player.dropOnItsPlace(first);
		NumberFromImage label = GameDriver.field(player.scene, "score");
		float labelY = label.getY();
		// At 0.3 s the counter is partway between 0 and 10, and the score label is attached to the
		// scene above where it started. After 1.5 s more, the counter reads 10 and the label is
		// detached.
		game.frames(0.3f);
		int counting = Integer.parseInt(counter.getText().toString());
		assertTrue("counting " + counting, counting > 0 && counting < 10);
		assertSame(player.scene, label.getParent());
		assertTrue("label flies up to the counter", label.getY() < labelY);
		game.frames(1.5f);
		assertSnapped(player, first);
		assertEquals(10, ScoreManager.getCurrentScore());
		assertEquals("10", counter.getText().toString());
		assertNull(label.getParent());
		// One right sound plays per correct drop, and the strip stays at y 1000 through every
		// drop.
		assertEquals(1, right.getPlayCount());
		assertEquals(1000, strip.getY(), 0.01f);

		PieceSprite second = player.piece("Hà Giang");
		player.dropOnItsPlace(second);
		game.frames(1.5f);
		assertSnapped(player, second);
		assertEquals(20, ScoreManager.getCurrentScore());
		assertEquals("20", counter.getText().toString());
		assertEquals(2, right.getPlayCount());

		// Dropped above the strip but far from its place: back to its slot, nothing scored.
		PieceSprite missed = player.piece("Cần Thơ");
		player.showInStrip(missed);
		float[] from = GameDriver.sceneCentre(missed);
		// The drop point (360, 500) is above the strip but away from the piece's place. Just after
		// release the piece is not yet back at its slot height. One second of frames later it is
		// back in the strip at its initial x and at INIT_Y_CHILD.
		game.drag(from[0], from[1], 360, 500);
		assertNotEquals(missed.getInitY(), missed.getY(), 1);
		game.frames(1);
		assertSame(strip, missed.getParent());
		assertEquals(missed.getInitX(), missed.getX(), 0.01f);
		assertEquals(ScrollBar.INIT_Y_CHILD, missed.getY(), 0.01f);
		assertEquals(20, ScoreManager.getCurrentScore());
		assertEquals(2, right.getPlayCount());
		assertEquals(1000, strip.getY(), 0.01f);
	}

	/**
	 * A snapped piece is a child of the top map sprite and sits exactly on its destination, in map
	 * coordinates.
	 */
	private static void assertSnapped(PiecePlayer pPlayer, PieceSprite pPiece) {
		assertSame(pPlayer.scene.mTopMapSprite, pPiece.getParent());
		assertEquals(pPiece.getDestination().X, pPiece.getX(), 0.01f);
		assertEquals(pPiece.getDestination().Y, pPiece.getY(), 0.01f);
	}
}
