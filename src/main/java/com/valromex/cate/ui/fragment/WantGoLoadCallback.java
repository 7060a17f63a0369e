/*
 * Handles the reply to the saved-merchants request for the wish screen. A good reply refills both
 * of the host's lists in one pass, want-go from favourites and been-to from visites, so one load
 * serves both tabs. In every case it clears listCallback, stops the progress and refresh
 * indicators, and resets the command bar.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WantGoLoadCallback implements Callback<ShopDetailResponse> {
    final WishWantGoFragment fragment;

    WantGoLoadCallback(WishWantGoFragment fragment) {
        this.fragment = fragment;
    }

    public void onWishListLoaded(ShopDetailResponse restfulResponse, Response response) {
        if (restfulResponse != null
                && restfulResponse.isSuccess()
                && restfulResponse.model != null) {
            // isLoaded lets a tab fragment created later reuse these lists in onActivityCreated
            // instead of loading them again.
            fragment.host.isLoaded = true;
            // The lists are cleared and refilled in place because each tab's adapter was given
            // these same list objects in bindViews.
            fragment.host.wantGoOrders.clear();
            fragment.host.beenToOrders.clear();
            fragment.host.imageSize = restfulResponse.model.imageSize;
            if (restfulResponse.model.favourites != null) {
                fragment.host.wantGoOrders.addAll(restfulResponse.model.favourites);
            }
            if (restfulResponse.model.visites != null) {
                fragment.host.beenToOrders.addAll(restfulResponse.model.visites);
            }
            if (fragment.adapter != null) {
                fragment.adapter.refreshSelection();
            }
        }
        fragment.listCallback = null;
        fragment.dismissProgress();
        // The command bar is reset even after an unsuccessful reply, from the adapter's current
        // item count.
        fragment.updateCmdVisibility();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Only the in-flight marker and the indicators are reset, and the lists keep their old
        // content.
        fragment.listCallback = null;
        fragment.dismissProgress();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        CommonUtil.showNetworkError(fragment.host, error);
    }

    @Override
    public void success(ShopDetailResponse restfulResponse, Response response) {
        onWishListLoaded(restfulResponse, response);
    }
}
