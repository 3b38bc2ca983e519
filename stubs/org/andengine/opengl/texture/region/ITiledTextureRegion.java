/* Stand-in for AndEngine (not served by any registry): a region cut into equal tiles; width/height are one tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITiledTextureRegion deepCopy();
}
