/*
 * Retrofit callback for the pictorial detail request. A valid reply is stored in the activity's
 * loadedDetail and shown, and then every registered tab receives onResult(0) so it can refresh
 * itself.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.rest.response.MenuResponse;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;

class PictorialLoadCallback implements Callback {

    PictorialLoadCallback(PictorialDetailFragmentActivity activity)
    {
        this.activity = activity;
    }
    final PictorialDetailFragmentActivity activity;

    public void handleSuccess(MenuResponse response, retrofit.client.Response retrofit)
    {
    	// A finishing activity, a null or failed reply, or a missing model each skip storing; a
    	// server message is shown whenever a reply object exists.
    	if ((activity.isFinishing()) || (response == null) || (!response.isSuccess()) || (response.model == null)) {
            if (response != null)
                CommonUtil.showToast(activity, response.message);
    	} else {
            activity.loadedDetail = response.model;
            activity.showDetail();
    	}

    	// Listeners are notified even when nothing was stored, and the tabs check loadedDetail
    	// themselves; failure notifies none of them.
    	for (OnTabChangeListener l : activity.resultListeners) {
            l.onResult(0);
        }
        activity.detailCallback = null;
	activity.dismissDialog();
    }

    @Override
    public void failure(RetrofitError retrofitError){
        activity.detailCallback = null;
        activity.dismissDialog();
        CommonUtil.showNetworkError(activity, retrofitError);
    }

    @Override
    public void success(Object obj, retrofit.client.Response response){
        handleSuccess((MenuResponse)obj,response);
    }
}
