/*
 * Image-loading callbacks for merchant collection icons. While a load runs, the target view shows
 * the default background drawable. When a bitmap arrives, it is set as the view's background
 * through ImageDisplayUtils, not as image content.
 */
package com.valromex.cate.ui.listing;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CollectImageListener extends SimpleImageLoadingListener {
	final MerchantCollectAdapter adapter;

	CollectImageListener(MerchantCollectAdapter adapter) {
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
		// This assumes view is not null, unlike onLoadingComplete, which checks for it.
		view.setBackgroundResource(R.drawable.bitmap_default_bg);
	}
}
