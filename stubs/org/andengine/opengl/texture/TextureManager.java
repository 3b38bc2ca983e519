/* Stand-in for AndEngine (not served by any registry): "loads" textures; nothing is uploaded. */
package org.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(ITexture pTexture) {
		pTexture.load();
	}
}
