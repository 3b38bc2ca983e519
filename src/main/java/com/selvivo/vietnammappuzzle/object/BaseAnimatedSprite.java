/*
 * An AnimatedSprite that hands each area touch to the listener given through setOnTouchedListener
 * and returns that listener's answer as the touch result. The listener has to be set before the
 * sprite receives touches, because onAreaTouched calls it directly.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite whose touches are answered by its IOnTouchedSprite, as BaseSprite's are.
 */
public class BaseAnimatedSprite extends AnimatedSprite {

	/**
	 * Stays null until setOnTouchedListener assigns it, and nothing else in the class sets it.
	 */
	private IOnTouchedSprite onClickedSprite;

	public BaseAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObject);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// In AndEngine a true return marks the touch as handled, so this listener decides whether
		// the scene stops routing it.
		return onClickedSprite.onTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setOnTouchedListener(IOnTouchedSprite iOnTouchedSprite) {
		onClickedSprite = iOnTouchedSprite;
	}
}
