/* Stand-in for AndEngine (not served by any registry): what a Text needs from its font to measure itself. */
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	/** Width of one line of text (no line breaks). */
	float getTextWidth(String pLine);
}
