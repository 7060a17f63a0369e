/*
 * Loads the reservation form's choice options into the activity, then shows the first choice of
 * fields 1 and 2. The type given at construction decides what follows: 1 or 2 opens that field's
 * choice dialog, and any other value only fills in the options.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.ReservationFormResponse;
import com.valromex.cate.util.CommonUtil;

class ReservationInfoCallback implements Callback
{
	final ReservationActivity activity;
	/**
	 * Which choice dialog to open once the options arrive; values other than 1 and 2 open none.
	 */
	final int type;
	
	ReservationInfoCallback(ReservationActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void failure(RetrofitError error)
	{
        activity.optionsCallback = null;
		activity.dismissDialog();
        CommonUtil.showNetworkError(activity, error);
	}
	
	@Override
	public void success(Object arg0, Response arg1)
	{
		onInfoLoaded((ReservationFormResponse) arg0, arg1);
	}
	
	void onInfoLoaded(ReservationFormResponse response, Response notUsed)
	{
        if(response != null && response.isSuccess() && response.model != null) {
            activity.options = response.model;
            activity.showSelectedChoice(1, 0);
            activity.showSelectedChoice(2, 0);
            if(type == 1 || type == 2) {
                activity.showChoiceDialog(type);
            }
        }
        activity.optionsCallback = null;
		activity.dismissDialog();
	}
}
