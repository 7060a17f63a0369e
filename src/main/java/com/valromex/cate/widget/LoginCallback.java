/*
 * Handles the login response for the LoginDialog that LoginClickListener belongs to.
 */
package com.valromex.cate.widget;

import android.content.Intent;

import com.valromex.cate.user.UserManager;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginCallback implements Callback {

	final LoginClickListener owner;

	LoginCallback(LoginClickListener owner) {
		this.owner = owner;
	}

	public void onLoginResponse(ReservationDetailResponse response, Response raw) {
		if (null != response) {
			// On success, the user model is saved, a "receiver.account.login" broadcast is sent,
			// and the dialog is dismissed at once without the hide animation. Otherwise the server
			// message is toasted.
			if (response.isSuccess()) {
                UserManager.getInstance().saveUser(owner.owner.context,response.model);
				owner.owner.context.sendBroadcast(new Intent("receiver.account.login"));
				owner.owner.dismiss();

			} else {
                CommonUtil.showToast(owner.owner.getContext(), response.message);
            }
		}
		// Both outcomes clear loginCallback, so another attempt can be sent, and hide the host's
		// progress dialog.
		owner.owner.loginCallback = null;
		owner.owner.notifyHostDismiss();
	}

	@Override
	public void failure(RetrofitError error) {
			owner.owner.loginCallback = null;
			owner.owner.notifyHostDismiss();
		CommonUtil.showNetworkError(owner.owner.getContext(), error);
	}

	@Override
	public void success(Object o, Response response) {
		onLoginResponse((ReservationDetailResponse) o, response);
	}
}
