/* Stand-in for AndEngine (not served by any registry): root of a scene graph; counts its time and hands touches to its touch areas. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mBindOnActionDown, mBindOnActionMove;
	/** The area that took the down (or a move) and gets the rest of the gesture. */
	private ITouchArea mBoundTouchArea;
	private Background mBackground;
	private float mSecondsElapsedTotal;

	public Scene() {}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		super.onManagedUpdate(pSecondsElapsed);
	}

	public float getSecondsElapsedTotal() {
		return mSecondsElapsedTotal;
	}

	public Background getBackground() { return mBackground; }
	public void setBackground(Background pBackground) { mBackground = pBackground; }

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindOnActionMove = pEnabled;
	}

	/**
	 * A bound area gets the event wherever it lands. Otherwise the areas are asked in the order
	 * they were registered, each only when the point lies inside it; the first that returns true
	 * ends it. When none does, the scene touch listener answers.
	 */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		float x = pEvent.getX(), y = pEvent.getY();
		boolean gestureEnds = pEvent.isActionUp() || pEvent.isActionCancel();
		ITouchArea bound = pEvent.isActionDown() ? null : mBoundTouchArea;
		if (pEvent.isActionDown() || gestureEnds) {
			mBoundTouchArea = null;
		}
		if (bound != null) {
			float[] local = bound.convertSceneToLocalCoordinates(x, y);
			if (bound.onAreaTouched(pEvent, local[0], local[1])) {
				return true;
			}
		}
		for (ITouchArea area : new ArrayList<>(mTouchAreas)) {
			if (area == bound || !mTouchAreas.contains(area) || !area.contains(x, y)) {
				continue;
			}
			float[] local = area.convertSceneToLocalCoordinates(x, y);
			if (area.onAreaTouched(pEvent, local[0], local[1])) {
				if ((pEvent.isActionDown() && mBindOnActionDown) || (pEvent.isActionMove() && mBindOnActionMove)) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}
}
