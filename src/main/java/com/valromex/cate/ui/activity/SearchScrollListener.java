/*
 * Scroll listener holding ECShopSearchActivity. It only forwards scroll-state changes and scroll
 * offsets to the base RecyclerView.OnScrollListener and adds no behavior of its own.
 */
package com.valromex.cate.ui.activity;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {

	final ECShopSearchActivity activity;
	
	SearchScrollListener(ECShopSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
    }

	@Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
