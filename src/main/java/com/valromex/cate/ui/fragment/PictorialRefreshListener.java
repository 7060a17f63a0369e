/*
 * Starts a page-0 reload on pull to refresh, unless a page request is already running.
 */
package com.valromex.cate.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PictorialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PictorialFragment fragment;

    PictorialRefreshListener(PictorialFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
        if (fragment.pageCallback != null) {
            // With a request in flight the new refresh is skipped and only the spinner is stopped.
            fragment.refreshLayout.setRefreshing(false);
        } else {
            fragment.loadPictorials(fragment.category, 0, false);
        }
    }
}
