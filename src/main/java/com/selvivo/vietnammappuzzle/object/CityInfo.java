/*
 * Plain data holder for one province: its name, the base name of its image file, and its X and Y
 * position on the map.
 */
package com.selvivo.vietnammappuzzle.object;

public class CityInfo {
	/** name of province */
	private String mstrName = null;
	
	/** image file name */
	private String mstrImageName = null;
	
	/** X position of city in map */
	private float mX = 0;

	/** Y position of city in map */
	private float mY = 0;
	
	public CityInfo(String name, String file, float X, float Y)
	{
		mstrName = name;
		mstrImageName = file;
		mX = X;
		mY = Y;
	}
	
	/**
	 * Appends the extension when read, while the setter stores the bare name. After
	 * setImageName("city"), this returns "city.png".
	 */
	public String getImageName() {
		return mstrImageName + ".png";
	}
	public void setImageName(String mstrFileName) {
		this.mstrImageName = mstrFileName;
	}
	public String getName() {
		return mstrName;
	}
	public void setName(String mstrName) {
		this.mstrName = mstrName;
	}
	public float getX() {
		return mX;
	}
	public void setX(float mX) {
		this.mX = mX;
	}
	public float getY() {
		return mY;
	}
	public void setY(float mY) {
		this.mY = mY;
	}
	
	
	@Override
	public String toString()
	{
		// Prints the bare image name, without ".png".
		return mstrName + ", " + mstrImageName + ", X = " + mX + ", Y = " + mY;
	}
	

	
}
