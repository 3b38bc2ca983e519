package com.selvivo.vietnammappuzzle;

import static org.junit.Assert.assertTrue;

import com.selvivo.vietnammappuzzle.object.PieceSprite;
import com.selvivo.vietnammappuzzle.object.ScrollBar;
import com.selvivo.vietnammappuzzle.scene.GameScene;

import java.util.List;

/**
 * Test helper for the game scene: finds pieces, scrolls the strip and pans the map by dragging,
 * and drags a piece onto its place, as a player would.
 */
class PiecePlayer {
	final GameDriver game;
	final GameScene scene;
	final ScrollBar strip;

	PiecePlayer(GameDriver pGame) {
		game = pGame;
		scene = pGame.scenes().getGameScene();
		strip = GameDriver.field(scene, "mScrollBar");
	}

	PieceSprite piece(String pName) {
		for (PieceSprite piece : pieces()) {
			if (pName.equals(GameDriver.field(piece, "mStrProvinceName"))) {
				return piece;
			}
		}
		throw new AssertionError(pName);
	}

	List<PieceSprite> pieces() {
		return GameDriver.field(scene, "mPieceSprites");
	}

	/** Drags the strip below its pieces, 300 px at most a time, until the piece is on screen. */
	void showInStrip(PieceSprite pPiece) {
		for (int i = 0; i < 10; i++) {
			float x = GameDriver.sceneCentre(pPiece)[0];
			if (x > 100 && x < 620) {
				return;
			}
			float dx = Math.max(-300, Math.min(300, 360 - x));
			game.drag(360, 1265, 360 + dx, 1265);
		}
		throw new AssertionError(pPiece + " not shown");
	}

	/** Drags the map, 400 px at most a time on each axis, until its top left is at the point. */
	void panMapTo(float pX, float pY) {
		for (int i = 0; i < 10; i++) {
			float dx = pX - scene.mTopMapSprite.getX(), dy = pY - scene.mTopMapSprite.getY();
			if (Math.abs(dx) < 0.5f && Math.abs(dy) < 0.5f) {
				return;
			}
			dx = Math.max(-400, Math.min(400, dx));
			dy = Math.max(-400, Math.min(400, dy));
			game.drag(360 - dx / 2, 475 - dy / 2, 360 + dx / 2, 475 + dy / 2);
		}
		throw new AssertionError("map not at " + pX + ", " + pY);
	}

	/** Drags the piece from the strip so that it lands 15 px from its place on the map. */
	void dropOnItsPlace(PieceSprite pPiece) {
		showInStrip(pPiece);
		float[] from = GameDriver.sceneCentre(pPiece);
		// Held, a piece is drawn at full size 120 px above the finger.
		float toX = scene.mTopMapSprite.getX() + pPiece.getDestination().X + pPiece.getWidth() / 2;
		float toY = scene.mTopMapSprite.getY() + pPiece.getDestination().Y + 120 + pPiece.getHeight() / 2;
		assertTrue("destination above the strip", toY < strip.getY() && toX > 0 && toX < 720);
		game.drag(from[0], from[1], toX + 15, toY - 15);
	}
}
