package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.scene.MenuScene;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: help shows the cover; a tap on a piece pans the map to its place, shows the target, costs 15 s. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpPansToPieceShowsTargetAndCostsFifteenSeconds() {
		GameDriver game = new GameDriver();
		MenuScene menu = game.scenes().getMenuScene();
		game.tap(menu.getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonBasic());
		GameScene scene = game.scenes().getGameScene();
		assertSame(scene, game.activity.getEngine().getScene());

		IEntity help = GameDriver.field(scene, "mSpriteHelp");
		IEntity cover = GameDriver.field(scene, "mCover");
		BaseSprite target = GameDriver.field(scene, "mTarget");
		Text clock = GameDriver.field(scene, "mTextClock");

		// Help on, then off again.
		game.tap(help);
		assertTrue(GameScene.IS_HELPING);
		assertSame(scene, cover.getParent());
		game.tap(help);
		assertFalse(GameScene.IS_HELPING);
		assertNull(cover.getParent());

		// Help on, then a tap on the first piece of the strip.
		game.tap(help);
		assertTrue(GameScene.IS_HELPING);
		ScrollBar strip = GameDriver.field(scene, "mScrollBar");
		PieceSprite piece = (PieceSprite) strip.getChildByIndex(0);
		float dX = piece.getDestination().X, dY = piece.getDestination().Y;
		float toX = Math.max(-1436, Math.min(0, 360 - (dX + piece.getWidth() / 2)));
		float toY = Math.max(-1432, Math.min(110, 555 - (dY + piece.getHeight() / 2)));
		long before = Utils.convertTimeToSecond(clock.getText().toString());
		float startElapsed = scene.getSecondsElapsedTotal();
		game.tap(piece);
		game.frames(2);

		// The map panned so that the piece's place is in view, with the target on it.
		assertEquals(toX, scene.mTopMapSprite.getX(), 0.01f);
		assertEquals(toY, scene.mTopMapSprite.getY(), 0.01f);
		assertSame(scene.mTopMapSprite, target.getParent());
		assertEquals(dX - (target.getWidth() / 2 - piece.getWidth() / 2), target.getX(), 0.01f);
		// The cover went away with the tap.
		assertFalse(GameScene.IS_HELPING);
		assertNull(cover.getParent());
		// The clock lost 15 s on top of the time that passed.
		long after = Utils.convertTimeToSecond(clock.getText().toString());
		float passed = scene.getSecondsElapsedTotal() - startElapsed;
		assertEquals(before - passed - 15, after, 1.01f);
	}
}
