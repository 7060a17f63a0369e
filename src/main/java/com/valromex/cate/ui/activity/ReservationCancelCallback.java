package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.util.CommonUtil;

/**
 * Applies the result of cancelling a reservation to the detail page.
 */
class ReservationCancelCallback implements Callback
{
	/**
	 * Goes through the confirm listener to reach the activity.
	 */
	final ReservationCancelConfirmListener reservation;
	
	ReservationCancelCallback(ReservationCancelConfirmListener cancel)
	{
		reservation = cancel;
	}
	
	@Override
	public void failure(RetrofitError error)
	{
		reservation.activity.cancelCallback = null;
        reservation.activity.dismissDialog();
        CommonUtil.showNetworkError(reservation.activity, error);
	}
	
	@Override
	public void success(Object arg0, Response arg1)
	{
		onCancelLoaded((ReservationStatusResponse) arg0, arg1);
	}
	
	void onCancelLoaded(ReservationStatusResponse response, Response notUsed)
	{
        if(response != null && response.isSuccess() && response.model != null) {
            // Only status and its text change; the rest of the loaded order stays as is. The order
            // must already be loaded or this dereference fails.
            reservation.activity.order.status = response.model.status;
            reservation.activity.order.statusText = response.model.statusText;
            reservation.activity.statusView.setText(reservation.activity.order.statusText);
            // The toast shows the server's message, which may be null or empty.
            CommonUtil.showToast(reservation.activity, response.message);
        }
        // Reset on every outcome so the user can try cancelling again.
        reservation.activity.cancelCallback = null;
        reservation.activity.dismissDialog();
    }
}
