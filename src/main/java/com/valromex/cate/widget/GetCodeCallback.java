/*
 * Handles the security-code response for the ForgetPasswordDialog that GetCodeClickListener
 * belongs to.
 */
package com.valromex.cate.widget;

import android.os.Message;

import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GetCodeCallback implements Callback {

	final GetCodeClickListener owner;
	// The number the code is requested for, read when the request is sent.
	final String phone;

	GetCodeCallback(GetCodeClickListener owner) {
		this.owner = owner;
		this.phone = owner.owner.phoneInput.getText().toString();
	}

	/**
	 * On success, the returned value and the captured phone are stored. The server message is
	 * toasted whether or not the request succeeded.
	 */
	public void onCodeResponse(StringModelResponse response, Response raw) {
		if (null != response) {
			if (response.isSuccess()) {
				owner.owner.securityCode = response.model;
				owner.owner.phone = phone;
				// A dialog closed while the request ran has released its handler: no countdown.
				if (owner.owner.countdownHandler != null) {
					// Shows 59 now, and the first message arrives 1 s later and shows 58. Old
					// steps are removed first so that two countdowns never run side by side.
					owner.owner.updateCountdown(59);
					owner.owner.countdownHandler.removeMessages(0);

					Message message = Message.obtain();
					message.what = 0;
					message.arg1 = 59;
					owner.owner.countdownHandler.sendMessageDelayed(message, 1000);
				}
			}
            CommonUtil.showToast(owner.owner.getContext(), response.message);
		}
		// Clearing codeCallback on every outcome, failure included, lets the button send a request
		// again.
		owner.owner.notifyHostDismiss();
		owner.owner.codeCallback = null;
	}

	@Override
	public void failure(RetrofitError error) {
		owner.owner.codeCallback = null;
		owner.owner.notifyHostDismiss();
		CommonUtil.showNetworkError(owner.owner.getContext(), error);
	}

	@Override
	public void success(Object o, Response response) {
		onCodeResponse((StringModelResponse) o, response);
	}
}
