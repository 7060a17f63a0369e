/*
 * Handles the server result of an operation on one address in AddressManagementActivity, where
 * mode 2 deletes and mode 3 sets the default. On success it mirrors the change in the adapter at
 * the stored position. In every outcome it clears operationRequest and dismisses the dialog.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.rest.response.StringResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressOperationCallback implements Callback {

	final AddressManagementActivity activity;
	final int mode;
	final int position;
	
	AddressOperationCallback(AddressManagementActivity activity, int mode, int position) {
		this.activity = activity;
		this.mode = mode;
		this.position = position;
	}
	
	public void handleResponse(StringResponse resp, Response response) {
		if (resp != null && resp.isSuccess()) {
            // Only mode 3 shows the server message. A successful delete updates the list silently,
            // and an unsuccessful response only closes the dialog.
            if (mode == 2) {
                //本地删除指定下标的地址对象
                if (activity.adapter != null) {
                    // position is the index captured when the request was built; the list is not
                    // searched again here.
                    activity.adapter.removeAt(position);
                }
            } else if (mode == 3) {
                //本地设置默认地址
                if (activity.adapter != null) {
                    activity.adapter.setDefault(position);
                }
                CommonUtil.showToast(activity, resp.message);
            }
        }
        activity.operationRequest = null;
        activity.dismissDialog();
	}

	@Override
	public void failure(RetrofitError error) {
        activity.operationRequest = null;
        activity.dismissDialog();
        //显示网络通信异常的提示
        CommonUtil.showNetworkError(activity, error);
	}

	@Override
	public void success(Object t, Response response) {
		this.handleResponse((StringResponse)t, response);
	}

}
