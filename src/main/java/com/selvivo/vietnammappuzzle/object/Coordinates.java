package com.selvivo.vietnammappuzzle.object;

/**
 * A point in some entity's coordinate space. X and Y are public because callers assign them.
 */
public class Coordinates {
	public float X;
	public float Y;

	public Coordinates(float pX, float pY) {
		X = pX;
		Y = pY;
	}

	public float getX() {
		return X;
	}

	public float getY() {
		return Y;
	}

	/**
	 * From the space of a parent whose origin is pParent into the space that holds that parent.
	 */
	public Coordinates convertToWorld(Coordinates pParent) {
		return new Coordinates(X + pParent.X, Y + pParent.Y);
	}

	/**
	 * From the space of the parent at pFrom into the space of the parent at pTo.
	 */
	public Coordinates convertToAnother(Coordinates pFrom, Coordinates pTo) {
		return new Coordinates(X + pFrom.X - pTo.X, Y + pFrom.Y - pTo.Y);
	}
}
