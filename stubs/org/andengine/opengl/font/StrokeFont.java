/* Stand-in for AndEngine (not served by any registry): an outlined font; measured like Font. */
package org.andengine.opengl.font;

public class StrokeFont extends Font {
	StrokeFont(java.awt.Font pAwtFont, float pSize, boolean pAntiAlias) {
		super(pAwtFont, pSize, pAntiAlias);
	}
}
