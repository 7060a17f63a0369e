package com.valromex.cate.ui.fragment;

import android.graphics.Bitmap;

import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MapImageLoadingListener extends SimpleImageLoadingListener {
    final PictorialDescFragment fragment;

    MapImageLoadingListener(PictorialDescFragment pictorialDescFragment) {
        this.fragment = pictorialDescFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, ImageAware aware, Bitmap loadedImage) {
        // The bitmap is drawn only when both the target and the image are non-null, so a failed
        // decode leaves the view unchanged.
        if ((aware != null) && (loadedImage != null))
            ImageDisplayUtils.showBitmap(aware.getWrappedView(), loadedImage);
    }
}
