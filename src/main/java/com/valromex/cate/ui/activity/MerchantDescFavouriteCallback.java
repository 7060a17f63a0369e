/*
 * Retrofit callback for a want-go or been-to change. On success it flips the matching local flag
 * and refreshes its view, with type 0 for want-go and any other value for been-to. Every outcome
 * closes the loading dialog and clears the activity's collectCallback reference.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.util.CommonUtil;

class MerchantDescFavouriteCallback implements Callback {
    final MerchantDescActivity activity;
    final int type;

    MerchantDescFavouriteCallback(MerchantDescActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onFavouriteUpdated(BaseResponse response, Response r) {
        activity.dismissDialog();
        // A null or unsuccessful response leaves both flags as they were.
        if (response != null && response.isSuccess()) {
            if (type == 0) {
                // The flag is inverted locally, not read from the response, so it assumes the
                // server applied the same toggle.
                activity.merchant.favourited = !activity.merchant.favourited;
                activity.updateWantGo();
            } else {
                activity.merchant.visited = !activity.merchant.visited;
                activity.updateBeenTo();
            }
        }
        // Cleared on every path, so the activity no longer holds this callback.
        activity.collectCallback = null;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissDialog();
        activity.collectCallback = null;
        CommonUtil.showNetworkError(activity, error);
    }

    @Override
    public void success(Object object, Response response) {
        // success casts the body to BaseResponse, so the request must declare a BaseResponse
        // result.
        onFavouriteUpdated((BaseResponse) object, response);
    }
}
