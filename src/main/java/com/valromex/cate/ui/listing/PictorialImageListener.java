package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a placeholder background while a picture loads, then displays the bitmap.
 */
class PictorialImageListener extends SimpleImageLoadingListener {
	final PictorialAdapter2 adapter;

	PictorialImageListener(PictorialAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, ImageAware imageAware, Bitmap loadedImage) {
		if (imageAware != null && loadedImage != null) {
			ImageDisplayUtils.displayBitmap(imageAware.getWrappedView(), loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, ImageAware imageAware) {
		// This assumes imageAware is not null.
		imageAware.getWrappedView().setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
