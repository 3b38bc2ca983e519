/* Stand-in for AndEngine (not served by any registry): a texture of one image, sized from the image's header. */
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener) throws IOException {
		try (InputStream in = pInputStreamOpener.open()) {
			int[] size = readImageSize(in);
			mWidth = size[0];
			mHeight = size[1];
		}
	}

	/** Width and height of a PNG/JPEG/GIF/BMP stream, read without decoding the pixels. */
	public static int[] readImageSize(InputStream pInputStream) throws IOException {
		try (ImageInputStream iis = ImageIO.createImageInputStream(pInputStream)) {
			Iterator<ImageReader> readers = iis == null ? null : ImageIO.getImageReaders(iis);
			if (readers == null || !readers.hasNext()) {
				throw new IOException("Not a readable image");
			}
			ImageReader reader = readers.next();
			try {
				reader.setInput(iis);
				return new int[] { reader.getWidth(0), reader.getHeight(0) };
			} finally {
				reader.dispose();
			}
		}
	}

	@Override
	public int getWidth() { return mWidth; }

	@Override
	public int getHeight() { return mHeight; }

	@Override
	public void load() {}
}
