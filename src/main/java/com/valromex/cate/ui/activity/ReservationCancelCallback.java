/*
 * Handles the server's reply to a reservation cancel request. It reaches the activity through the
 * confirm listener that sent the request. Every outcome clears the activity's cancelCallback and
 * dismisses the loading dialog, and a failure also reports the network error.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.util.CommonUtil;

class ReservationCancelCallback implements Callback
{
	final ReservationCancelConfirmListener listener;
	
	ReservationCancelCallback(ReservationCancelConfirmListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void failure(RetrofitError error)
	{
		listener.activity.cancelCallback = null;
        listener.activity.dismissDialog();
        CommonUtil.showNetworkError(listener.activity, error);
	}
	
	@Override
	public void success(Object arg0, Response arg1)
	{
		// Retrofit hands the body over as Object, and this cast assumes the request returns a
		// ReservationStatusResponse.
		onCancelLoaded((ReservationStatusResponse) arg0, arg1);
	}
	
	void onCancelLoaded(ReservationStatusResponse response, Response notUsed)
	{
        // The order's status, the label and the toast change only when the reply is non-null,
        // successful and has a model. Otherwise the screen stays as it was, but the callback and
        // dialog are still released below.
        if(response != null && response.isSuccess() && response.model != null) {
            listener.activity.order.status = response.model.status;
            listener.activity.order.statusText = response.model.statusText;
            listener.activity.statusView.setText(listener.activity.order.statusText);
            CommonUtil.showToast(listener.activity, response.message);
        }
        listener.activity.cancelCallback = null;
        listener.activity.dismissDialog();
    }
}
