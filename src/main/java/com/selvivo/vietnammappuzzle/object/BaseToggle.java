/*
 * Two-state sprite whose value is its tile: tile 0 means true and tile 1 means false. A release
 * inside its bounds flips it and tells the listener the new value. It also declares the listener
 * interface that BaseRadioButton reuses.
 */
package com.selvivo.vietnammappuzzle.object;

import com.selvivo.vietnammappuzzle.manager.SFXManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseToggle extends AnimatedSprite {
	private int mCurrentTiled = 0;

	public BaseToggle(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	
	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		super.setCurrentTileIndex(pCurrentTileIndex);
		// Records every tile change, including changes made from outside, so getCurrentValue
		// always matches the tile shown.
		this.mCurrentTiled = pCurrentTileIndex;
	}

	public OnCheckedChangedListener mCheckedChange;
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.isActionUp() && pTouchAreaLocalX > 0 && pTouchAreaLocalX < this.getWidth()
				&& pTouchAreaLocalY > 0 && pTouchAreaLocalY < this.getHeight()) {
			SFXManager.playClickDown();
			toggle();
		}
		return true;
	}
	
	public boolean getCurrentValue()
	{
		return (mCurrentTiled == 0);
	}
	
	public void setValue(boolean value)
	{
		// Toggles only on a real change, so the listener fires only when the value actually
		// differs.
		if (getCurrentValue() != value)
		{
			toggle();
		}
	}
	
	public void toggle()
	{
		// Any index other than 0 counts as false and flips to 0.
		if (mCurrentTiled == 0)
			setCurrentTileIndex(1);
		else setCurrentTileIndex(0);
		
		if (mCheckedChange != null)
			mCheckedChange.onCheckedChanged(getCurrentValue());
	}
	
	public void setOnCheckedChangedListener(OnCheckedChangedListener checkedChange)
	{
		this.mCheckedChange = checkedChange;
	}
	
	public interface OnCheckedChangedListener {
		public void onCheckedChanged(boolean value);
	}
	
}
