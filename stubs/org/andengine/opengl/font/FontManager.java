/* Stand-in for AndEngine (not served by any registry): nothing to upload, so loading a font does nothing. */
package org.andengine.opengl.font;

public class FontManager {
	public void loadFont(IFont pFont) {}
}
