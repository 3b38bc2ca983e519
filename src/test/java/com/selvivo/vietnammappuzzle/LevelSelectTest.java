/*
 * From the menu, the play button must open level select and hide the leaderboard list, and its
 * close sprite must shut it and bring the list back with the menu still showing. Opening it again
 * and choosing Expert must switch to the game scene and keep the list hidden. It must also set a
 * 14-minute round and start eight pieces with hidden province labels.
 */
package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.TimeManager;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammapuzzle.popup.LevelSelect;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the menu's play button opens level select; close shuts it; Expert starts a 14-minute game without labels. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	@Test
	public void playOpensLevelSelectAndExpertStartsTheGame() {
		GameDriver game = new GameDriver();
		LevelSelect levelSelect = game.hud().mLevelSelect;
		View list = game.activity.mRelativeLayout.getChildAt(2);
		// The list is child 2 of the activity's layout and shows on the menu before any popup
		// opens.
		assertEquals(View.VISIBLE, list.getVisibility());

		game.tap(game.scenes().getMenuScene().getPlayButton());
		assertTrue(levelSelect.isVisible());
		assertEquals(View.INVISIBLE, list.getVisibility());

		// The close sprite is private and read by reflection; tap(IEntity) presses its centre and
		// then runs a second of frames.
		game.tap((IEntity) GameDriver.field(levelSelect, "spriteBtnClose"));
		assertFalse(levelSelect.isVisible());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertSame(game.scenes().getMenuScene(), game.activity.getEngine().getScene());

		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(levelSelect.getButtonExpert());
		GameScene gameScene = game.scenes().getGameScene();
		assertSame(gameScene, game.activity.getEngine().getScene());
		assertFalse(levelSelect.isVisible());
		assertEquals(View.INVISIBLE, list.getVisibility());

		// mRoundMinute is static, so after the tap it holds the chosen level's round length.
		assertEquals(14, TimeManager.mRoundMinute);
		String clock = ((Text) GameDriver.field(gameScene, "mTextClock")).getText().toString();
		// The clock text begins with the whole minutes and an apostrophe, so a 14-minute round
		// starts with "14' ".
		assertTrue(clock, clock.startsWith("14' "));
		List<PieceSprite> pieces = GameDriver.field(gameScene, "mPieceSprites");
		assertEquals(8, pieces.size());
		for (PieceSprite piece : pieces) {
			Text label = GameDriver.field(piece, "mTextProvinceName");
			// In Expert each label still exists on its piece but is not visible.
			assertFalse(label.isVisible());
		}
	}
}
