/*
 * Pull-to-refresh for MerchantHomeFragment: reloads page 1 without the progress dialog. If a
 * request is already pending, or a location fix must come first, the spinner is stopped at once
 * instead.
 */
package com.valromex.cate.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MerchantHomeFragment fragment;

    RefreshListener(MerchantHomeFragment merchantHomeFragment)
    {
        this.fragment = merchantHomeFragment;
    }

    @Override
    public void onRefresh()
    {
        if (fragment.merchantCallback != null) {
            fragment.refreshLayout.setRefreshing(false);
        }else if ((fragment.location == null) && (!fragment.locationFailed)) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.requestLocation();
        } else {
            fragment.loadMerchants(fragment.categoryName, 1, false);
        }
    }
}
