/*
 * Receives the reply to the reservation detail request. A valid reply replaces the activity's
 * order and rebinds its views. On success or failure the activity's orderCallback is cleared and
 * the loading dialog dismissed, and a failure also shows the network error.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.ReservationOrderResponse;
import com.valromex.cate.util.CommonUtil;

class ReservationDescCallback implements Callback
{
	final ReservationDescActivity activity;
	
	ReservationDescCallback(ReservationDescActivity ac)
	{
		activity = ac;
	}
	@Override
	public void failure(RetrofitError error)
	{
		activity.orderCallback = null;
        activity.dismissDialog();
        CommonUtil.showNetworkError(activity, error);
	}

	@Override
	public void success(Object arg0, Response arg1)
	{
		onDescLoaded((ReservationOrderResponse) arg0, arg1);
	}
	
	void onDescLoaded(ReservationOrderResponse response, Response notUsed)
	{
        // A null body, an unsuccessful flag or a missing model leaves the current order and its
        // views untouched.
        if(response != null && response.isSuccess() && response.model != null) {
            activity.order = response.model;
            activity.bindOrder();
        }
        activity.orderCallback = null;
        activity.dismissDialog();
	}
}
