/*
 * Retrofit callback for loading merchant details. On a successful response it stores the model and
 * asks the activity to display it. Every outcome clears merchantCallback and closes the loading
 * dialog, and failures also show a network error.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.rest.response.MerchantResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MerchantDescInfoCallback implements Callback {
    final MerchantDescActivity activity;

    MerchantDescInfoCallback(MerchantDescActivity activity) {
        this.activity = activity;
    }

    public void onInfoLoaded(MerchantResponse response, Response r) {
        // On an unsuccessful response the previous merchant is kept and nothing is redrawn.
        if (response != null && response.isSuccess()) {
            activity.merchant = response.model;
            activity.showMerchantInfo();
        }
        activity.merchantCallback = null;
        activity.dismissDialog();
    }

    @Override
    public void failure(RetrofitError error) {
        activity.merchantCallback = null;
        activity.dismissDialog();
        CommonUtil.showNetworkError(activity, error);
    }

    @Override
    public void success(Object object, Response response) {
        // The body is cast to MerchantResponse, so it must be that type.
        onInfoLoaded((MerchantResponse) object, response);
    }
}
