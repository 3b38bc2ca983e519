/*
 * Represents one province piece dragged toward its destination: isCorrect converts the destination
 * and the piece's own position to world coordinates and accepts when they are less than 40 units
 * apart. An optional name label is rescaled against the piece scale in scaleTo and resetSprite,
 * and setSmallName moves it onto the parent sprite. These label methods need the constructor
 * taking a name and font, since the other one leaves the label null.
 */
package com.selvivo.vietnammappuzzle.object;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Province Sprites
 *
 */
public class PieceSprite extends BaseSprite {
	
	
	private final float mDefaultTextX = 0f;
	private final float mDefaultTextY = -35f;
	
	private Coordinates mDestination;
	private float mScaleRatio;
	
	private float mScaleHeight;
	private float mScaleWidth;
	
	private Text mTextProvinceName;
	
	private String mStrProvinceName;


	/**
	 * Create PieceSprite
	 *
	 * @param pX
	 * @param pY
	 * @param dest: Destination Coordinates
	 * @param pTextureRegion
	 * @param pVertexBufferObject
	 */
	public PieceSprite(float pX, float pY, Coordinates dest,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObject) {
		
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		mDestination = dest;
	}	
	public PieceSprite(float pX, float pY, Coordinates dest,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObject, String pName, Font pFont) {
		
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		mDestination = dest;
		mStrProvinceName = pName;
		mTextProvinceName = new Text(0, mDefaultTextY, pFont, pName, pVertexBufferObject);
		attachChild(mTextProvinceName);
		mTextProvinceName.setZIndex(4);
	}
	
	public float getScaleWidth() {
		return mScaleWidth;
	}
	public void setScaleWidth(float mScaleWidth) {
		this.mScaleWidth = mScaleWidth;
	}
	
	/**
	 * Is this Tile Correct?
	 *
	 * @param pMainMap : Main Map Center Coordinates
	 * @param parent : Parent Coordinates
	 * @return
	 */
	public boolean isCorrect(Coordinates pMainMap, Coordinates parent) {
		// The destination is converted relative to the main map's coordinates, while the piece's
		// own position is converted relative to its parent.
		Coordinates mWorldDestCoord = mDestination.convertToWorld(pMainMap);
		return distanceTo(mWorldDestCoord,parent) < getMinDistanceCorrect();
	}
	public boolean isCorrect(BaseSprite sprite) {
		return distanceTo(sprite) < getMinDistanceCorrect();
	}
	
	/**
	 * To calculate when the correct
	 *
	 * @return
	 */
	public float getMinDistanceCorrect(){
		return 40.0f;
	}
	
	/**
	 * Distance from local X,Y to destination
	 *
	 * @param sprite: Dest sprite
	 * @return
	 */
	public float distanceTo(BaseSprite sprite){
		// Straight-line distance in local coordinates; offsets of 30 and 40 give 50.
		float deltaX = Math.abs(sprite.getX() -mX);
		float deltaY = Math.abs(sprite.getY() -mY);
		return (float) Math.sqrt(deltaX*deltaX + deltaY*deltaY);
	}
	public float distanceTo(Coordinates coo, Coordinates parentCoordinates) {
		Coordinates currentCoordinates = new Coordinates(mX, mY).convertToWorld(parentCoordinates);
		float deltaX = Math.abs(coo.getX() - currentCoordinates.X);
		float deltaY = Math.abs(coo.getY() - currentCoordinates.Y);
		return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	}
	
	public void setProvinceCenter(){
		// Centres the label over the unscaled piece width: a 100-wide label on a 60-wide piece
		// goes to x = -20.
		float centerX = - (mTextProvinceName.getWidth()/2 - mWidth/2);
		mTextProvinceName.setX(centerX);
	}
	/**
	 * getDestination of each Tile
	 *
	 * @return
	 */
	public Coordinates getDestination() {
		return mDestination;
	}
	
	/**
	 * scale Provinces to positions
	 *
	 * @param height
	 */
	public void scaleTo(float height){
		setScaleCenter(0, 0);
		// Pieces are only shrunk, never enlarged: a 200-high piece fitted to 100 gets ratio 0.5,
		// an 80-high one keeps 1.
		if (mHeight > height) {
			mScaleRatio = height / mHeight;
		} else {
			mScaleRatio = 1f;
		}
		setScale(mScaleRatio);
		
		// The label is scaled by the inverse ratio and its offset multiplied likewise, so under
		// the shrunk parent it keeps its normal size and 35-unit gap; with ratio 0.5 it is scaled
		// 2 and placed at y = -70.
		mTextProvinceName.setScale(1/mScaleRatio);
		mTextProvinceName.setY(mDefaultTextY*(1/mScaleRatio));
		mScaleHeight = getHeightScaled();
		mScaleWidth = getWidthScaled();
	}

	public float getScaleHeight() {
		return mScaleHeight;
	}
	public void setScaleHeight(float mScaleHeight) {
		this.mScaleHeight = mScaleHeight;
	}
	public void setProvinceName(String pName){
		mStrProvinceName = pName;
	}
/**
 * set ProvinceName Locate
 *
 * @param spriteWidth
 * @param spriteHeight
 */
	public void setProvinceNamePosition(float spriteWidth, float spriteHeight) {
		float pTextSize = mTextProvinceName.getWidth();
		float textX = (spriteWidth - pTextSize)/ 2;
		float textY = (spriteHeight / 2) - 15;
		// This one name gets a fixed shift of 60 to the right and a y of 25 instead of the
		// computed centre.
		if (mStrProvinceName.equals("Bà Rịa Vũng Tàu")){
			textX += 60;
			textY = 25;
		}
		
		// Every child is detached before the label is re-added, so any other children of the piece
		// are removed too.
		detachChildren();
		
		mTextProvinceName.setText(mStrProvinceName);
		mTextProvinceName.setPosition(textX, textY);
		mTextProvinceName.setZIndex(5);
		attachChild(mTextProvinceName);
	}
	
	public void setProvinceZIndex(int index){
		mTextProvinceName.setZIndex(index);
	}
	
	public void setProvinceNameFontSize(float pSize){
	}
	/**
	 * setSmallName: change Font size from Big to Small
	 *
	 * @param scene: current Scene
	 */
	public void setSmallName(Scene scene){
		// Change Text attach
		mTextProvinceName.setScale(0.6f);
		setProvinceNamePosition(mWidth,mHeight);
		setProvinceVisible(true);
		mTextProvinceName.detachSelf();
		this.setZIndex(2);
		mTextProvinceName.setZIndex(3);
		scene.sortChildren();
		mTextProvinceName.detachSelf();
		((BaseSprite)getParent()).attachChild(mTextProvinceName);
		
		// Once the label belongs to the parent, the piece's own x and y are added so it stays over
		// the same spot in the parent's coordinates; the parent must be a BaseSprite for the cast
		// above to succeed.
		mTextProvinceName.setPosition(mX + mTextProvinceName.getX(), mY+ mTextProvinceName.getY());
	}
	
	public void resetSprite(){
		setZIndex(5);
		mTextProvinceName.detachSelf();
		attachChild(mTextProvinceName);
		mTextProvinceName.setZIndex(5);
		// Restores the label to the scale and offset scaleTo gave it, using the ratio from the
		// last scaleTo call.
		mTextProvinceName.setScale(1/mScaleRatio);
		mTextProvinceName.setPosition(0, mDefaultTextY*(1/mScaleRatio));
	}
	
	public void setProvinceVisible(boolean visible){
		mTextProvinceName.setVisible(visible);
	}
}
