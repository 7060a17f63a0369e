/*
 * Positive button of the cancel-confirmation dialog. It closes the dialog, shows the loading
 * dialog and sends a cancel request for the activity's orderId.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.rest.request.ShopApi;

class ReservationCancelConfirmListener implements DialogInterface.OnClickListener
{
	final ReservationDescActivity activity;
	
	ReservationCancelConfirmListener(ReservationDescActivity ac)
	{
		activity = ac;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        dialog.dismiss();
        activity.showLoadingDialog();
        // The callback is stored on the activity before the request is sent, and the callback sets
        // the field back to null when the reply arrives.
        activity.cancelCallback = new ReservationCancelCallback(this);
        ShopApi.cancelReservation(activity.orderId, activity.cancelCallback);
	}	
}
