/* Stand-in for AndEngine (not served by any registry): measures text with the TTF it was made from (java.awt, headless). */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;

public class Font implements IFont {
	private final java.awt.Font mAwtFont;
	private final float mSize;
	private final FontRenderContext mRenderContext;
	private final float mLineHeight;

	/** pAwtFont may be null (font file unreadable): then every char is 0.6 x size wide and lines 1.2 x size high. */
	Font(java.awt.Font pAwtFont, float pSize, boolean pAntiAlias) {
		mAwtFont = pAwtFont == null ? null : pAwtFont.deriveFont(pSize);
		mSize = pSize;
		mRenderContext = new FontRenderContext(null, pAntiAlias, true);
		mLineHeight = mAwtFont == null ? pSize * 1.2f : mAwtFont.getLineMetrics("Ag", mRenderContext).getHeight();
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public float getTextWidth(String pLine) {
		if (mAwtFont == null) {
			return pLine.length() * mSize * 0.6f;
		}
		return (float) mAwtFont.getStringBounds(pLine, mRenderContext).getWidth();
	}
}
