/*
 * Receives the Retrofit result of the address-list request for AddressManagementActivity. On
 * success it pushes the returned addresses into the activity's adapter. On success, failure or a
 * rejected response alike, it clears the pending listRequest and dismisses the progress dialog.
 * Network failures also show an error prompt.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.rest.response.AddressListResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressListCallback implements Callback {

	final AddressManagementActivity activity;
	
	AddressListCallback(AddressManagementActivity activity) {
		this.activity = activity;
	}
	
	public void handleResponse(AddressListResponse resp, Response response) {
		if (resp != null && resp.isSuccess()) {
            //本地更新地址列表
        	activity.adapter.setItems(resp.model);
        }
        // listRequest is cleared on every path, so the activity never keeps a finished request
        // marked as pending.
        activity.listRequest = null;
        activity.dismissDialog();
	}

	@Override
	public void failure(RetrofitError error) {
        activity.listRequest = null;
        activity.dismissDialog();
        //显示网络通信异常的提示
        CommonUtil.showNetworkError(activity, error);
	}

	@Override
	public void success(Object t, Response response) {
		// The raw body is cast to AddressListResponse; any other body type would throw
		// ClassCastException here.
		handleResponse((AddressListResponse)t, response);
	}

}
