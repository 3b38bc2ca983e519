package com.selvivo.vietnammappuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvivo.vietnammappuzzle.manager.SceneManager;
import com.selvivo.vietnammappuzzle.object.CustomHUD;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: plays the host's part. It starts MainGameActivity under Robolectric, runs the
 * engine's frames and the main looper, and touches the screen in camera coordinates.
 */
public class GameDriver {
	public final ActivityController<MainGameActivity> controller;
	public final MainGameActivity activity;

	public GameDriver() {
		controller = Robolectric.buildActivity(MainGameActivity.class).setup();
		activity = controller.get();
		// Splash, the loading timer and the timer that shows the list.
		frames(1);
	}

	/** Runs frames of 1/60 s for the given game time, idling the main looper after each. */
	public void frames(float pSeconds) {
		for (int i = 0; i < Math.round(pSeconds * 60); i++) {
			activity.getEngine().onUpdate(1_000_000_000L / 60);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames of half a second until the complete popup opens (at most ten minutes), then one second more. */
	public void runOutTheClock() {
		for (int i = 0; i < 2 * 10 * 60 && !hud().mCompleteScene.isVisible(); i++) {
			activity.getEngine().onUpdate(500_000_000L);
		}
		frames(1);
	}

	public void touch(float pX, float pY, int pAction) {
		activity.getEngine().onTouchEvent(TouchEvent.obtain(pX, pY, pAction));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float pX, float pY) {
		touch(pX, pY, TouchEvent.ACTION_DOWN);
		touch(pX, pY, TouchEvent.ACTION_UP);
	}

	/** A press at the first point, moves in steps to the second, and a release there. */
	public void drag(float pX1, float pY1, float pX2, float pY2) {
		touch(pX1, pY1, TouchEvent.ACTION_DOWN);
		for (int i = 1; i <= 10; i++) {
			touch(pX1 + (pX2 - pX1) * i / 10, pY1 + (pY2 - pY1) * i / 10, TouchEvent.ACTION_MOVE);
		}
		touch(pX2, pY2, TouchEvent.ACTION_UP);
	}

	/** Taps the middle of an entity, wherever it sits in the scene, then lets a popup open. */
	public void tap(IEntity pEntity) {
		float[] centre = sceneCentre(pEntity);
		tap(centre[0], centre[1]);
		frames(1);
	}

	/** The middle of an entity in camera coordinates, through its parents' position and scale. */
	public static float[] sceneCentre(IEntity pEntity) {
		float x = pEntity.getWidth() / 2, y = pEntity.getHeight() / 2;
		for (IEntity e = pEntity; e != null; e = e.getParent()) {
			x = e.getX() + e.getScaleCenterX() + (x - e.getScaleCenterX()) * e.getScaleX();
			y = e.getY() + e.getScaleCenterY() + (y - e.getScaleCenterY()) * e.getScaleY();
		}
		return new float[] { x, y };
	}

	/** A field of the game's own objects that the game keeps private, read by name. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object pOwner, String pName) {
		for (Class<?> c = pOwner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(pName);
				f.setAccessible(true);
				return (T) f.get(pOwner);
			} catch (NoSuchFieldException e) {
				// look further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	public SceneManager scenes() {
		return SceneManager.getInstance();
	}

	public CustomHUD hud() {
		return (CustomHUD) activity.getEngine().getCamera().getHUD();
	}
}
