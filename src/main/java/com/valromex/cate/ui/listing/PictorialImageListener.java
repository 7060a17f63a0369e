/*
 * Image-loading callbacks for pictorial images. When a load starts, the view shows the default
 * background drawable. When it completes, the bitmap is set as the view's background through
 * ImageDisplayUtils, and a null view or bitmap is skipped.
 */
package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PictorialImageListener extends SimpleImageLoadingListener {
	final SearchPictorialAdapter adapter;

	PictorialImageListener(SearchPictorialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view != null && loadedImage != null) {
			ImageDisplayUtils.setBackgroundBitmap(view, loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// This assumes view is not null.
		view.setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
