package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Draws loaded pager and list images into the wrapped view's background.
 */
class ImageLoadListener extends SimpleImageLoadingListener {
	final PictorialAdapter owner;

	ImageLoadListener(PictorialAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public void onLoadingComplete(String url, ImageAware aware, Bitmap bitmap) {
		// A failed or empty load leaves the placeholder background in place.
		if (aware != null && bitmap != null) {
			ImageDisplayUtils.setBackgroundBitmap(aware.getWrappedView(), bitmap);
		}
	}

	@Override
	public void onLoadingStarted(String url, ImageAware aware) {
		// The placeholder is set as soon as a load starts, which needs a non-null aware.
		aware.getWrappedView().setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
