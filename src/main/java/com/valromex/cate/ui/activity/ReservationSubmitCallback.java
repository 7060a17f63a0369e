/*
 * Handles the reply to a reservation submit. A successful reply with a positive model is cached
 * under key 20 and the finish page is opened. Every outcome clears submitCallback and dismisses
 * the loading dialog, and a failure also shows the network error.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.IntModelResponse;
import com.valromex.cate.util.CommonUtil;

class ReservationSubmitCallback implements Callback
{
	final ReservationActivity activity;
	
	ReservationSubmitCallback(ReservationActivity ac)
	{
		activity = ac;
	}
	@Override
	public void failure(RetrofitError error)
	{
        activity.submitCallback = null;
		activity.dismissDialog();
        CommonUtil.showNetworkError(activity, error);
	}
	@Override
	public void success(Object arg0, Response arg1)
	{
		onSubmitLoaded((IntModelResponse) arg0, arg1);
	}
	void onSubmitLoaded(IntModelResponse response, Response notUsed)
	{
	    // A model of 0 or less counts as a failed submit: no page opens, but the callback is still
	    // cleared and the dialog dismissed.
	    if(response != null && response.isSuccess() && response.model > 0) {
	        CommonUtil.putCached(20, response);
	        activity.startPage(ReservationFinishActivity.class);
	    }
        activity.submitCallback = null;
        activity.dismissDialog();
    }
}
