/*
 * Image loader listener for the pictorial detail activity. When a load completes with both a
 * target view and a bitmap, ImageDisplayUtils sets the bitmap as that view's background.
 */
package com.valromex.cate.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PictorialImageLoadingListener extends SimpleImageLoadingListener {
    final PictorialDetailFragmentActivity activity;

    PictorialImageLoadingListener(
            PictorialDetailFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if ((view != null) && (loadedImage != null)) {
            ImageDisplayUtils.setBackgroundBitmap(view, loadedImage);
        }
    }
}
