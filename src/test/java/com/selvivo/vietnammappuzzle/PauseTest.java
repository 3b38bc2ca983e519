package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: pause by button or by the activity pausing; resume, settings and back, exit to the complete popup. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseResumeSettingsAndExit() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		GameScene scene = game.scenes().getGameScene();
		ScrollBar strip = GameDriver.field(scene, "mScrollBar");
		IEntity pause = game.hud().mPauseScene;
		BaseButton[] pauseButtons = GameDriver.field(pause, "mButton");

		// Place one piece.
		PiecePlayer player = new PiecePlayer(game);
		PieceSprite piece = player.piece("Hà Nội");
		player.dropOnItsPlace(piece);
		game.frames(1);
		assertSame(scene.mTopMapSprite, piece.getParent());
		assertEquals(10, ScoreManager.getCurrentScore());

		// The pause button opens pause; resume goes on.
		game.tap(620 + 40, 10 + 40);
		assertTrue(pause.isVisible());
		assertFalse(scene.mTimeManager.isRunning());
		game.tap(pauseButtons[0]);
		assertFalse(pause.isVisible());
		assertTrue(scene.mTimeManager.isRunning());

		// The activity pausing mid-game opens pause.
		game.controller.pause();
		game.controller.resume();
		game.frames(1);
		assertTrue(pause.isVisible());
		assertFalse(scene.mTimeManager.isRunning());

		// Settings from pause, and closing them comes back to pause.
		game.tap(pauseButtons[1]);
		assertTrue(game.hud().mSettingScene.isVisible());
		assertFalse(pause.isVisible());
		game.tap((IEntity) GameDriver.field(game.hud().mSettingScene, "mButtonClose"));
		assertFalse(game.hud().mSettingScene.isVisible());
		assertTrue(pause.isVisible());

		// Exit: the complete popup with the current score, and the game starts over.
		game.tap(pauseButtons[2]);
		assertFalse(pause.isVisible());
		assertTrue(game.hud().mCompleteScene.isVisible());
		Text total = GameDriver.field(game.hud().mCompleteScene, "mTotalScore");
		Text pieces = GameDriver.field(game.hud().mCompleteScene, "mPieces");
		assertEquals("10", total.getText().toString());
		assertEquals("1/" + ScoreManager.getMaxPieces(), pieces.getText().toString());
		assertEquals(0, ScoreManager.getCurrentScore());
		assertEquals("0", ((Text) GameDriver.field(scene, "mTextScore")).getText().toString());
		assertSame(strip, piece.getParent());
		assertEquals(ScoreManager.getMaxPieces(), strip.getChildCount());
	}
}
