/*
 * Finishes a registration request. A successful reply saves the returned user, broadcasts the
 * login action and closes the dialog; a failed reply shows the server message. Every outcome
 * clears the dialog's pending callback and dismisses the host's wait state, so another tap can
 * submit again.
 */
package com.valromex.cate.widget;

import android.content.Intent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.user.UserManager;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.util.CommonUtil;

class RegisterCallback implements Callback<ReservationDetailResponse> {


    final RegisterClickListener listener;

    RegisterCallback(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(ReservationDetailResponse response, Response raw) {
        handleResponse(response, raw);
    }

    public void handleResponse(ReservationDetailResponse response, Response raw) {
        // A null body shows nothing but still falls through to the reset below.
        if (response != null) {
            if (response.isSuccess()) {
                UserManager.getInstance().saveUser(listener.dialog.context, response.model);
                listener.dialog.context.sendBroadcast(new Intent("receiver.account.login"));
                listener.dialog.dismiss();
            } else {
                CommonUtil.showToast(listener.dialog.getContext(), response.message);
            }
        }
        listener.dialog.registerCallback = null;
        listener.dialog.notifyHostDismiss();
    }

    @Override
    public void failure(RetrofitError error) {
        // The pending callback is reset before the error is shown, as in handleResponse.
        listener.dialog.registerCallback = null;
        listener.dialog.notifyHostDismiss();
        CommonUtil.showNetworkError(listener.dialog.getContext(), error);
    }
}
