package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.object.BaseButton;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.utils.Utils;
import com.selvivo.vietnammapuzzle.popup.CompleteScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the complete popup's replay starts the round over; home goes back to the menu and its list. */
@RunWith(RobolectricTestRunner.class)
public class CompletePopupTest {

	@Test
	public void replayStartsOverAndHomeGoesBackToTheMenu() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		GameScene scene = game.scenes().getGameScene();
		ScrollBar strip = GameDriver.field(scene, "mScrollBar");
		Text clock = GameDriver.field(scene, "mTextClock");
		Text score = GameDriver.field(scene, "mTextScore");
		CompleteScene complete = game.hud().mCompleteScene;

		// Place one piece, then let the clock run out.
		PiecePlayer player = new PiecePlayer(game);
		PieceSprite piece = player.piece("Hà Nội");
		player.dropOnItsPlace(piece);
		game.runOutTheClock();
		assertTrue(complete.isVisible());
		assertEquals("10", score.getText().toString());
		List<IEntity> order = children(strip);

		// Replay: a new shuffle with every piece in the strip, score 0, the clock from the top.
		game.tap(complete.getButtonReplay());
		assertFalse(complete.isVisible());
		assertEquals(0, ScoreManager.getCurrentScore());
		assertEquals("0", score.getText().toString());
		assertTrue(Utils.convertTimeToSecond(clock.getText().toString()) >= 4 * 60 + 57);
		assertTrue(scene.mTimeManager.isRunning());
		assertSame(strip, piece.getParent());
		assertEquals(ScoreManager.getMaxPieces(), strip.getChildCount());
		order.add(0, piece);
		assertNotEquals(order, children(strip));

		// Another round ends by exit from pause; home goes back to the menu and its list.
		game.tap(620 + 40, 10 + 40);
		BaseButton[] pauseButtons = GameDriver.field(game.hud().mPauseScene, "mButton");
		game.tap(pauseButtons[2]);
		assertTrue(complete.isVisible());
		game.tap(complete.getButtonHome());
		assertFalse(complete.isVisible());
		assertSame(game.scenes().getMenuScene(), game.activity.getEngine().getScene());
		assertEquals(View.VISIBLE, game.activity.mRelativeLayout.getChildAt(2).getVisibility());

		// The next round's clock still stops while paused.
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		game.tap(620 + 40, 10 + 40);
		String paused = clock.getText().toString();
		game.frames(3);
		assertEquals(paused, clock.getText().toString());
	}

	private static List<IEntity> children(IEntity pParent) {
		List<IEntity> children = new ArrayList<>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			children.add(pParent.getChildByIndex(i));
		}
		return children;
	}
}
