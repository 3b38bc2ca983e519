package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the clock counts down, stands still while paused, goes on after resume, and its end opens the complete popup. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	@Test
	public void clockCountsDownPausesResumesAndRunsOut() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		GameScene scene = game.scenes().getGameScene();
		Text clock = GameDriver.field(scene, "mTextClock");

		// Counts down.
		String shown = clock.getText().toString();
		game.frames(2);
		assertNotEquals(shown, clock.getText().toString());

		// Pause: the clock stands still.
		game.tap(620 + 40, 10 + 40);
		assertTrue(game.hud().mPauseScene.isVisible());
		long paused = seconds(clock);
		game.frames(5);
		assertEquals(paused, seconds(clock));

		// Resume: it goes on from where it stopped, not by the 5 s it was paused.
		BaseButton[] pauseButtons = GameDriver.field(game.hud().mPauseScene, "mButton");
		game.tap(pauseButtons[0]);
		assertFalse(game.hud().mPauseScene.isVisible());
		game.frames(2);
		long resumed = seconds(clock);
		assertTrue(paused - resumed >= 2 && paused - resumed <= 4);

		// Runs out: Training's clock ends after 5 minutes of play, then the complete popup opens.
		game.runOutTheClock();
		assertEquals("0' 00\" 00", clock.getText().toString());
		assertTrue(game.hud().mCompleteScene.isVisible());
	}

	private static long seconds(Text pClock) {
		return Utils.convertTimeToSecond(pClock.getText().toString());
	}
}
