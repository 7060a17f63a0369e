package com.valromex.cate.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

/**
 * Pages through the merchant's image views, loading each image from the URL at the same index.
 */
class MerchantDescPagerAdapter extends PagerAdapter {
    final MerchantDescActivity activity;

    MerchantDescPagerAdapter(MerchantDescActivity activity) {
        this.activity = activity;
    }

    // page count
    @Override
    public int getCount() {
        return activity.imageViews.size();
    }

    // whether the page view belongs to the given key object
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // removes the page at the position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.imageViews.get(position));
    }

    // adds the page at the position and starts loading its image
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // When the URL and view lists differ in length, positions past the shorter one get a null
        // page.
        if (activity.imageUrls.size() > position && activity.imageViews.size() > position) {
            view = activity.imageViews.get(position);
            ImageLoader.getInstance().displayImage(activity.imageUrls.get(position),
                    new ViewSetNullAware(view), activity.displayOptions, activity.imageLoadingListener);
            // The view is added while its image may still be loading; the loading listener fills
            // it in later.
            container.addView(view);
        }
        return view;
    }
}
