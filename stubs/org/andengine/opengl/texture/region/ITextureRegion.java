/* Stand-in for AndEngine (not served by any registry): a rectangle of a texture; only its size matters here. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
