/* Stand-in for LazyList's ImageLoader (an outside library that no registry serves): hands DisplayImage on to
   Universal Image Loader 1.9.5, which downloads, caches and sets the bitmap. */
package com.fedorvlasov.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {
	private final com.nostra13.universalimageloader.core.ImageLoader mLoader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public ImageLoader(Context context) {
		synchronized (mLoader) {
			if (!mLoader.isInited()) {
				Context app = context.getApplicationContext();
				mLoader.init(ImageLoaderConfiguration.createDefault(app != null ? app : context));
			}
		}
	}

	public void DisplayImage(String url, ImageView imageView) {
		mLoader.displayImage(url, imageView);
	}
}
