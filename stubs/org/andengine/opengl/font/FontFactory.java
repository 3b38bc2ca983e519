/* Stand-in for AndEngine (not served by any registry): builds fonts from TTF/TTC files in assets. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.debug.Debug;

public final class FontFactory {
	private static String sAssetBasePath = "";
	/** Parsed font files by asset path (a TTC is large; read it once). */
	private static final Map<String, java.awt.Font> sFontFiles = new HashMap<>();

	private FontFactory() {}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(readFontFile(pAssetManager, sAssetBasePath + pAssetPath), pSize, pAntiAlias);
	}

	private static synchronized java.awt.Font readFontFile(AssetManager pAssetManager, String pPath) {
		java.awt.Font font = sFontFiles.get(pPath);
		if (font == null) {
			try (InputStream in = pAssetManager.open(pPath)) {
				// createFonts reads a single TTF as well as a TTC collection; the first face is used.
				font = java.awt.Font.createFonts(in)[0];
				sFontFiles.put(pPath, font);
			} catch (IOException | FontFormatException e) {
				Debug.e(new IOException("Can't read font " + pPath + "; using a fixed width per char", e));
			}
		}
		return font;
	}
}
