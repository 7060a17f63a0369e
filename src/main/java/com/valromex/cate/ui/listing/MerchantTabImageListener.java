package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a placeholder background while an image loads, then displays the bitmap.
 */
class MerchantTabImageListener extends SimpleImageLoadingListener {
	final MerchantTabAdapter adapter;

	MerchantTabImageListener(MerchantTabAdapter adapter) {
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
