/*
 * Finishes a security-code request by toasting the server's message, whatever its success flag, or
 * the network error on failure.
 */
package com.valromex.cate.widget;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.util.CommonUtil;

class RegisterGetCodeCallback implements Callback<StringModelResponse> {


    final RegisterGetCodeClickListener listener;

    RegisterGetCodeCallback(RegisterGetCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(StringModelResponse response, Response raw) {
        handleResponse(response, raw);
    }

    public void handleResponse(StringModelResponse response, Response raw) {
        if (response != null) {
            CommonUtil.showToast(listener.dialog.getContext(), response.message);
        }
        // Clearing the callback lets the get-code listener accept taps again, and the host's wait
        // state is dismissed either way.
        listener.dialog.codeCallback = null;
        listener.dialog.notifyHostDismiss();
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure, the reset comes before the error toast.
        listener.dialog.codeCallback = null;
        listener.dialog.notifyHostDismiss();
        CommonUtil.showNetworkError(listener.dialog.getContext(), error);
    }
}
