/* Stand-in for AndEngine (not served by any registry): a texture, known only by its size. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/** Nothing is uploaded here. */
	void load();
}
