/*
 * Pull-to-refresh handler for the wish list. It never starts a second load while one is running.
 */
package com.valromex.cate.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WantGoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WishWantGoFragment fragment;

    WantGoRefreshListener(WishWantGoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.listCallback != null) {
            // A load is already in flight, so the spinner stops at once and that load's reply
            // fills the list.
            fragment.refreshLayout.setRefreshing(false);
        } else {
            // Passes false for no dialog, because the refresh spinner already shows progress.
            fragment.loadWishList(false);
        }
    }
}
