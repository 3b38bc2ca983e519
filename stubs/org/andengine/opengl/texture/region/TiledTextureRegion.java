/* Stand-in for AndEngine (not served by any registry): a region of equal tiles. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	/**
	 * Holds only a tile size and count; AndEngine's region holds one region per tile.
	 */
	public TiledTextureRegion(float pTileWidth, float pTileHeight, int pTileCount) {
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTileCount = pTileCount;
	}

	@Override
	public float getWidth() { return mTileWidth; }

	@Override
	public float getHeight() { return mTileHeight; }

	@Override
	public int getTileCount() { return mTileCount; }

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTileWidth, mTileHeight, mTileCount);
	}
}
