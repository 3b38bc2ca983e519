/* Stand-in for AndEngine (not served by any registry): regions sized from images in assets. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		// Reads only the image size, ignoring atlas and position and prepending no base path;
		// AndEngine places the image in the atlas at that position.
		int[] size = readSize(pContext.getAssets(), pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager,
			String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		int[] size = readSize(pAssetManager, pAssetPath);
		return new TiledTextureRegion((float) size[0] / pTileColumns, (float) size[1] / pTileRows,
				pTileColumns * pTileRows);
	}

	/** An asset that can't be read is logged and gives 0 x 0. */
	private static int[] readSize(AssetManager pAssetManager, String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return BitmapTexture.readImageSize(in);
		} catch (IOException e) {
			Debug.e(new IOException("Can't load asset: " + pAssetPath, e));
			return new int[] { 0, 0 };
		}
	}
}
