/*
 * Draws a number from a tiled digit image: the sprite itself shows the first character and each
 * further character is a child sprite laid to its right, bottom-aligned. With isLong, zero tiles
 * are added to the left at negative x, and startPoint records their width so setPosition and
 * getRealWidth account for them. registerEntityModifier walks the children array, so one of the
 * insert methods must run before it.
 */
package com.selvivo.vietnammappuzzle.object;

import android.opengl.GLES20;
import android.util.Log;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Create a number by image as same as text
 *
 */
public class NumberFromImage extends AnimatedSprite{

	private AnimatedSprite[] mNumberTextSmall;
	private float lastPos = 0;
	private ITiledTextureRegion mNumberTextureRegion;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private String Value = "";
	private float startPoint = 0;
	private float finalPoint = 0;
	
	public NumberFromImage(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mNumberTextureRegion = pTiledTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	
	/**
	 * Insert number to sprite
	 * @param pNumber	: String of number
	 * @param maxChar	: Maximum character of this sprite
	 * @param isLong	: true: fixing the char count -> else: depended on current value
	 */
	public void insertNumber (String pNumber, int maxChar, boolean isLong){
		this.detachChildren();
		lastPos = 0;
		startPoint = 0;
		finalPoint = getWidth();
		Value = pNumber;
		// Slot i holds the child for character i; slot 0 stays null because the first character
		// uses this sprite, and pNumber must be no longer than maxChar or the index overflows the
		// array.
		mNumberTextSmall = new AnimatedSprite[maxChar];
		int curTiled=0;
		for(int i=0 ; i<pNumber.length() ; i++){
			// Each character must be a decimal digit, used directly as the tile index; anything
			// else makes parseInt throw.
			curTiled = Integer.parseInt(pNumber.substring(i, i + 1));
			if (i==0){
				this.setCurrentTileIndex(curTiled);
			}else{
				// Each child gets a deep copy of the region so its tile index can be set without
				// changing the other digits.
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				if (i==1) {
					lastPos = getWidth();
				}else{					
					lastPos += mNumberTextSmall[i-1].getWidth();
				}
				finalPoint = lastPos + mNumberTextSmall[i].getWidth();
				mNumberTextSmall[i].setCurrentTileIndex(curTiled);
				mNumberTextSmall[i].setPosition(lastPos, getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
			}
		}
		// Padding restarts from this sprite's left edge and grows leftward; for "42" with maxChar
		// 5 and tiles of width w, the '2' sits at w and finalPoint is 2w, three zeros go to -w,
		// -2w and -3w, startPoint becomes 3w and getRealWidth returns 5w.
		lastPos = 0;
		if ((maxChar>pNumber.length()) && isLong){
			for(int i=pNumber.length() ; i<maxChar ; i++){
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				mNumberTextSmall[i].setCurrentTileIndex(0);
				mNumberTextSmall[i].setPosition(lastPos - mNumberTextSmall[i].getWidth(), getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
				lastPos -= mNumberTextSmall[i].getWidth();
				startPoint = -lastPos;
			}
		}else{
			Log.i("NumberText", "maxValue smaller number inserted.");
		}
	}
	
	public void insertNumberwithSlash (String pNumber, int maxChar, boolean isLong, int afterNumber){
		this.detachChildren();
		lastPos = 0;
		startPoint = 0;
		finalPoint = getWidth();
		Value = pNumber;
		mNumberTextSmall = new AnimatedSprite[maxChar];
		int curTiled=0;
		for(int i=0 ; i<pNumber.length() ; i++){
			if (i == afterNumber){
				// The character at index afterNumber is not parsed and shows tile index 11
				// instead, so that one position may hold a non-digit.
				curTiled = 11;
			}else{
				curTiled = Integer.parseInt(pNumber.substring(i, i + 1));
			}
			if (i==0){
				this.setCurrentTileIndex(curTiled);
			}else{
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				if (i==1) {
					lastPos = getWidth();
				}else{					
					lastPos += mNumberTextSmall[i-1].getWidth();
				}
				finalPoint = lastPos + mNumberTextSmall[i].getWidth();
				mNumberTextSmall[i].setCurrentTileIndex(curTiled);
				mNumberTextSmall[i].setPosition(lastPos, getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
			}
		}
		lastPos = 0;
		if ((maxChar>pNumber.length()) && isLong){
			for(int i=pNumber.length() ; i<maxChar ; i++){
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				mNumberTextSmall[i].setCurrentTileIndex(0);
				mNumberTextSmall[i].setPosition(lastPos - mNumberTextSmall[i].getWidth(), getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
				lastPos -= mNumberTextSmall[i].getWidth();
				startPoint = -lastPos;
			}
		}else{
			Log.i("NumberText", "maxValue smaller number inserted.");
		}
	}
	
	public String getValue(){
		return Value;
	}
	
	public float getRealWidth(){
		return finalPoint+startPoint;
	}
	
	@Override
	public void setPosition(float pX, float pY) {
		// The x is shifted right by the padding width so the leftmost padding zero, not the first
		// real digit, lands at pX.
		super.setPosition(startPoint + pX, pY);
	}
	
	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		super.registerEntityModifier(pEntityModifier);
		for (int i = 0; i < mNumberTextSmall.length; i++) {
			if(mNumberTextSmall[i]!=null){
				// Children get alpha blending and their own fade from 1 to 0 over 0.85 seconds,
				// whatever modifier is passed in for this sprite.
				mNumberTextSmall[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);  
				mNumberTextSmall[i].registerEntityModifier(new AlphaModifier(0.85f,1f,0f));
			}
		}
	}
}
