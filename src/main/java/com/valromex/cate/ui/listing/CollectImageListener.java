package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image listener that draws a placeholder background while loading and shows the bitmap when done.
 */
class CollectImageListener extends SimpleImageLoadingListener {
	final MerchantCollectAdapter adapter;

	CollectImageListener(MerchantCollectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, ImageAware imageAware, Bitmap loadedImage) {
		// A failed or empty load leaves the placeholder background in place.
		if (imageAware != null && loadedImage != null) {
			ImageDisplayUtils.displayBitmap(imageAware.getWrappedView(), loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, ImageAware imageAware) {
		// This assumes imageAware is not null, unlike onLoadingComplete, which checks for it.
		imageAware.getWrappedView().setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
