/*
 * Handles the save result for AddressAddedActivity, where mode 0 adds a new address and mode 1
 * updates the one being edited. On success it sets result code 999 and leaves the page. A rejected
 * response shows the server message. saveRequest is cleared and the dialog dismissed in every
 * outcome, and network failures show an error.
 */
package com.valromex.cate.ui.activity;

import android.content.Intent;

import com.valromex.cate.model.Address;
import com.valromex.cate.rest.response.StringResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressSaveCallback implements Callback {

	final AddressAddedActivity activity;
	final int mode;
	final Address address;
	
	AddressSaveCallback(AddressAddedActivity activity, int mode, Address address) {
		this.activity = activity;
		this.mode = mode;
		this.address = address;
	}
	
	public void handleResponse(StringResponse resp, Response response) {
		if (resp != null && resp.isSuccess()) {
            //如果是新增地址
            if (mode == 0) {
                //填上真实的地址主键
                address.id = resp.model;
                //将当前的地址回传给列表展示界面
                Intent intent = new Intent();
                // The address is attached under the extra key "AddressInfo"; the receiving screen
                // must read the same key.
                intent.putExtra("AddressInfo", address);
                activity.setResult(999, intent);
                activity.onBackPressed();
            }
            //如果是更新旧地址
            else if (mode == 1) {
                //本地更新地址
                activity.editedAddress.copyFrom(address);
                activity.setResult(999);
                activity.onBackPressed();
            }
        } else if (resp != null) {
            //显示操作失败的服务端异常
            CommonUtil.showToast(activity, resp.message);
        }
        activity.saveRequest = null;
        activity.dismissDialog();
	}

	@Override
	public void failure(RetrofitError error) {
		activity.saveRequest = null;
        activity.dismissDialog();
        //显示网络通信异常的提示
        CommonUtil.showNetworkError(activity, error);
	}

	@Override
	public void success(Object t, Response response) {
		handleResponse((StringResponse)t, response);
	}

}
