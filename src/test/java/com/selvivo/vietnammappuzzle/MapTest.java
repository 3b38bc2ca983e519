package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.scene.GameScene;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the map pans within its bounds, the zoom button zooms out and back, a tap zooms in there. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Test
	public void mapPansWithinBoundsAndZooms() {
		GameDriver game = new GameDriver();
		game.tap(game.scenes().getMenuScene().getPlayButton());
		game.tap(game.hud().mLevelSelect.getButtonTraining());
		GameScene scene = game.scenes().getGameScene();
		BaseSprite map = scene.mTopMapSprite;
		IEntity zoom = GameDriver.field(scene, "mSpriteZoom");
		float minX = GameDriver.field(scene, "minX"), maxX = GameDriver.field(scene, "maxX");
		float minY = GameDriver.field(scene, "minY"), maxY = GameDriver.field(scene, "maxY");
		assertEquals(-45, map.getX(), 0.01f);
		assertEquals(110, map.getY(), 0.01f);

		game.drag(500, 700, 200, 500);
		assertEquals(-345, map.getX(), 0.01f);
		assertEquals(-90, map.getY(), 0.01f);
		// Past a bound the map stops inside it, within the last 40 px step of the drag.
		game.drag(200, 300, 600, 700);
		assertTrue(map.getX() < maxX && map.getX() >= maxX - 40);
		assertTrue(map.getY() < maxY && map.getY() >= maxY - 40);
		for (int i = 0; i < 6; i++) {
			game.drag(600, 700, 200, 300);
		}
		assertTrue(map.getX() > minX && map.getX() <= minX + 40);
		assertTrue(map.getY() > minY && map.getY() <= minY + 40);
		float x = map.getX(), y = map.getY();

		game.tap(zoom);
		assertEquals(0.35f, map.getScaleX(), 0f);
		assertEquals(0, map.getX(), 0.01f);
		assertEquals(110, map.getY(), 0.01f);
		game.tap(zoom);
		assertEquals(1f, map.getScaleX(), 0f);
		assertEquals(x, map.getX(), 0.01f);
		assertEquals(y, map.getY(), 0.01f);

		// A tap on the zoomed-out map zooms in with that point near the middle of the screen.
		game.tap(zoom);
		game.tap(200, 500);
		game.frames(1);
		assertEquals(1f, map.getScaleX(), 0f);
		assertEquals(0 - (200 * 2.857143f - 360), map.getX(), 0.01f);
		assertEquals(maxY - ((500 - 110) * 2.857143f - 640) - 330, map.getY(), 0.01f);
	}
}
