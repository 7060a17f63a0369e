/*
 * Image loading listener for the merchant photo pager. It shows a default background while a photo
 * loads and sets the loaded bitmap as the view's background.
 */
package com.valromex.cate.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.util.ImageDisplayUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MerchantDescImageLoadingListener extends SimpleImageLoadingListener {
    final MerchantDescActivity activity;

    MerchantDescImageLoadingListener(MerchantDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, final View view) {
        // The placeholder is set as a background because the photo is also applied as a
        // background.
        view.setBackgroundResource(R.drawable.bitmap_default_bg);
    }

    @Override
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        // A failed or cancelled load leaves the placeholder in place.
        if (view != null && bitmap != null) {
            ImageDisplayUtils.setBackgroundBitmap(view, bitmap);
        }
    }
}
