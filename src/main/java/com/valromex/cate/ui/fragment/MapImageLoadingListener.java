/*
 * Image loader listener for the description tab's static map. When a load completes with both a
 * view and a bitmap, ImageDisplayUtils sets the bitmap as the view's background; other load events
 * keep the library's empty defaults.
 */
package com.valromex.cate.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MapImageLoadingListener extends SimpleImageLoadingListener {
    final PictorialDescFragment fragment;

    MapImageLoadingListener(PictorialDescFragment pictorialDescFragment) {
        this.fragment = pictorialDescFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if ((view != null) && (loadedImage != null))
            ImageDisplayUtils.setBackgroundBitmap(view, loadedImage);
    }
}
