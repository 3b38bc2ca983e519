/*
 * Check-only sprite that shows tile 0 when checked and tile 1 when not. A release inside its
 * bounds can check it but never uncheck it, so only setChecked(false) clears it. The listener
 * hears only about becoming checked, always with true.
 */
package com.selvivo.vietnammappuzzle.object;

import com.selvivo.vietnammappuzzle.manager.SFXManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseRadioButton extends AnimatedSprite {
	
	public BaseRadioButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		setChecked(false);
	}

	public BaseToggle.OnCheckedChangedListener mCheckedChange;
	/**
	 * Starts as true so the constructor's setChecked(false) gets past the equality guard and
	 * actually selects tile 1.
	 */
	private boolean mIsChecked = true;
	public void setChecked(boolean value)
	{
		if (value == mIsChecked) return;
		
		if (value == true) setCurrentTileIndex(0);
		else setCurrentTileIndex(1);
		
		mIsChecked = value;
		
		// Unchecking is silent: only a false-to-true change reaches the listener.
		if (mCheckedChange != null)
			if (value == true)
				mCheckedChange.onCheckedChanged(mIsChecked);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp() && pTouchAreaLocalX > 0 && pTouchAreaLocalX < this.getWidth()
				&& pTouchAreaLocalY > 0 && pTouchAreaLocalY < this.getHeight()) {
			SFXManager.playClickDown();
			setChecked(true);
		}
		return true;
	}
	
	public void setOnCheckedChangedListener(BaseToggle.OnCheckedChangedListener checkedChange)
	{
		this.mCheckedChange = checkedChange;
	}
}
