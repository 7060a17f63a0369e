/*
 * Pager adapter over the owner's prebuilt pageViews. Each instantiated page gets the matching
 * pager item's cover loaded as its background and is added to the container, and destroyed pages
 * are removed again. The page count is the size of pageViews, so it follows the most recent
 * setData.
 */
package com.valromex.cate.ui.listing;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

class PictorialPageAdapter extends PagerAdapter {
	final PictorialAdapter owner;

	PictorialPageAdapter(PictorialAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Each page view is its own key object.
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// With no items, null is returned and nothing is added to the container.
		if (owner.hasItems() && owner.pageViews.size() != 0) {
			view = owner.pageViews.get(position);
			ImageLoader.getInstance().displayImage(owner.pagerItems.get(position).cover, 
					new ViewSetNullAware(view), owner.imageOptions, owner.imageListener);
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views stay in pageViews, so a page created again later reuses the same View.
		container.removeView(owner.pageViews.get(position));
	}
}
