/*
 * Finishes a password-reset request. On success it closes the dialog through its back-press path,
 * and for any non-null reply it toasts the server message.
 */
package com.valromex.cate.widget;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.util.CommonUtil;

class ResetCallback implements Callback<BaseResponse> {


    final ResetClickListener listener;

    ResetCallback(ResetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(BaseResponse response, Response raw) {
        handleResponse(response, raw);
    }

    public void handleResponse(BaseResponse response, Response raw) {
        if (response != null) {
            if (response.isSuccess()) {
                listener.dialog.onBackPressed();
            }
            CommonUtil.showToast(listener.dialog.getContext(), response.message);
        }
        // Always cleared, even for a null body, so the submit button works again; the host's wait
        // state is dismissed too.
        listener.dialog.resetCallback = null;
        listener.dialog.notifyHostDismiss();
    }

    @Override
    public void failure(RetrofitError error) {
        listener.dialog.resetCallback = null;
        listener.dialog.notifyHostDismiss();
        CommonUtil.showNetworkError(listener.dialog.getContext(), error);
    }
}
