/*
 * Callback that BaseSprite and BaseText forward area touches to; its return value becomes their
 * onAreaTouched result.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.input.touch.TouchEvent;

public interface IOnTouchedSprite {
	boolean onTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
