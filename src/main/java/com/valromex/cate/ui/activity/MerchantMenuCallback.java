/*
 * Retrofit callback for the merchant menu. On success with a non-null model it fills the category
 * list and selects the first category. Every outcome clears menuCallback and closes the loading
 * dialog.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.rest.response.MenuListResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MerchantMenuCallback implements Callback {
    final MerchantMenuActivity activity;

    MerchantMenuCallback(MerchantMenuActivity activity) {
        this.activity = activity;
    }

    public void onMenuLoaded(MenuListResponse response, Response r) {
        // An empty but non-null list still gets through to setItems and selectCategory(0).
        if (response != null && response.isSuccess() && response.model != null) {
            activity.categoryAdapter.setItems(response.model);
            activity.selectCategory(0);
        }
        activity.menuCallback = null;
        activity.dismissDialog();
    }

    @Override
    public void failure(RetrofitError error) {
        // Cleared before the error is shown, as in the success path.
        activity.menuCallback = null;
        activity.dismissDialog();
        CommonUtil.showNetworkError(activity, error);
    }

    @Override
    public void success(Object object, Response response) {
        onMenuLoaded((MenuListResponse) object, response);
    }
}
