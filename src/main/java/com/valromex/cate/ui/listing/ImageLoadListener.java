package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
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
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		// A failed or empty load leaves the placeholder background in place.
		if (view != null && bitmap != null) {
			ImageDisplayUtils.setBackgroundBitmap(view, bitmap);
		}
	}

	@Override
	public void onLoadingStarted(String url, View view) {
		// The placeholder is set as soon as a load starts, which needs a non-null view.
		view.setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
