/*
 * Plays a full Basic round by panning the map to each piece's place and dropping the piece there.
 * It then times the slide of the completion text: centred after 0.8 s, already moving 0.05 s
 * later, and one screen width to the right after another 1.05 s, when the popup opens. Finally it
 * checks the popup's score, piece count and time, and the bonus added once the time counts down.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammapuzzle.popup.CompleteScene;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: in Basic, the last piece placed slides the "complete" text and opens the complete popup. */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	@Test
	public void lastPieceOpensCompletePopupWithFinalScore() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonBasic());
		PiecePlayer player = new PiecePlayer(game);
		CompleteScene popup = game.hud().mCompleteScene;
		Text completeText = GameDriver.field(player.scene, "mTextGameOver");
		Text clock = GameDriver.field(player.scene, "mTextClock");

		for (PieceSprite piece : player.pieces()) {
			assertFalse(popup.isVisible());
			// The map is panned to bring the piece's place to the middle of the screen.
			float x = 360 - piece.getDestination().X - piece.getWidth() / 2;
			float y = 480 - piece.getDestination().Y - piece.getHeight() / 2;
			// Clamped so the requested pan stays within -1435..-1 across and -1431..109 down.
			player.panMapTo(Math.max(-1435, Math.min(-1, x)), Math.max(-1431, Math.min(109, y)));
			player.dropOnItsPlace(piece);
			// A fifth of a second after each drop lets its handling finish before the next piece
			// is placed.
			game.frames(0.2f);
		}
		// Captured right after the last drop, so the popup's time can be compared with it.
		String timeLeft = clock.getText().toString();
		float centreX = 360 - completeText.getWidth() / 2;
		game.frames(0.8f);
		assertEquals(centreX, completeText.getX(), 0.01f);
		assertFalse(popup.isVisible());
		game.frames(0.05f);
		assertTrue("slides on from the centre", completeText.getX() < 720);
		game.frames(1.05f);
		// At the end of the slide the text sits exactly 720 px right of its centred spot, outside
		// the camera's width.
		assertEquals(centreX + 720, completeText.getX(), 0.01f);
		assertTrue(popup.isVisible());

		assertEquals("160", text(popup, "mTotalScore"));
		assertEquals("8/8", text(popup, "mPieces"));
		assertEquals(timeLeft, text(popup, "mTime"));
		String[] minSec = timeLeft.split("['\"] *");
		int seconds = Integer.parseInt(minSec[0]) * 60 + Integer.parseInt(minSec[1]);
		// More than 400 s must remain, because the round used only about two seconds of game time.
		assertTrue(timeLeft, seconds > 400);

		// After the time counts down, the final score shows: 160 + 2.2 points a second left.
		game.frames(4);
		assertEquals("00' 00\" ", text(popup, "mTime"));
		// Worked case: with 420 s left, the total is 160 + round(420 × 2.2) = 160 + 924 = 1084.
		assertEquals(String.valueOf(160 + Math.round(seconds * 2.2f)), text(popup, "mTotalScore"));
	}

	/**
	 * Reads one of the popup's private Text fields by reflection and returns its current string.
	 */
	private static String text(CompleteScene pPopup, String pField) {
		return ((Text) GameDriver.field(pPopup, pField)).getText().toString();
	}
}
