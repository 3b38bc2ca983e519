/*
 * Sprite that remembers a start position, reports its centre, converts its position into a
 * parent's frame, and forwards area touches to a settable IOnTouchedSprite callback.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseSprite extends Sprite{
	
	/**
	 * Start position taken from the constructor. Only the setters change it; moving the sprite
	 * does not.
	 */
	private float initX;
	private float initY;

	public BaseSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObject)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		initX = pX;
		initY = pY;
	}

    public float getInitX() {
        return initX;
    }

    public void setInitX(float initX) {
        this.initX = initX;
    }
    public float getInitY() {
		return initY;
	}

	public void setInitY(float initY) {
		this.initY = initY;
	}

	public float[] getCenter()
    {
        // Top-left corner plus half the size. A sprite at (10, 20) sized 40x60 gives (30, 50).
        return new float[]{this.getX() + this.getWidth()/2, this.getY() + this.getHeight()/2};
    }
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The callback is called without a check, so set it before the sprite can receive touches.
		return onClickedSprite.onTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	private IOnTouchedSprite onClickedSprite;
	public void setOnTouchedListener(IOnTouchedSprite iOnTouchedSprite)
	{
		onClickedSprite = iOnTouchedSprite;
	}

	public Coordinates convertToParentsCoordinates(Coordinates ParentsCoord) {
		// Adds this sprite's offset to the parent's. A sprite at (5, 5) inside a parent at (100,
		// 50) gives (105, 55).
		return new Coordinates(this.getX()+ ParentsCoord.X, this.getY()+ ParentsCoord.Y);
	}

	/**
	 * Places the child in this sprite's local space before attaching it.
	 */
	public void attachChild(IEntity pEntity, float x, float y) throws IllegalStateException {
		pEntity.setX(x);
		pEntity.setY(y);
		super.attachChild(pEntity);
	}

	public Coordinates getCoordinates()
	{
		return new Coordinates(mX,mY);
	}

	public void setInitPosition(float pinitX, float pinitY) {
		initX=pinitX;
		initY=pinitY;
	}

	public void setPosition(Coordinates newCoord)
	{
		this.setPosition(newCoord.X, newCoord.Y);
	}
}
