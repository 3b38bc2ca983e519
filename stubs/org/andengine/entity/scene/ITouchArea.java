/* Stand-in for AndEngine (not served by any registry): something a scene can hand touches to. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** The scene point in this area's own coordinates (through its parents' position and scale). */
	float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);

	boolean contains(float pSceneX, float pSceneY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
