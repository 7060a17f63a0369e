/*
 * Handles taps on the get-code button: it checks the phone number and asks the server to send a
 * security code to it.
 */
package com.valromex.cate.widget;

import android.text.TextUtils;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.AccountApi;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;

class RegisterGetCodeClickListener implements View.OnClickListener {

    final RegisterDialog dialog;

    RegisterGetCodeClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Taps while a code request is pending are dropped silently, without a toast.
        if (dialog.codeCallback == null) {
            if (TextUtils.isEmpty(dialog.phoneInput.getText()) ||
                    !PermissionUtils.isMobilePhone(dialog.phoneInput.getText().toString())) {
                CommonUtil.showToast(dialog.getContext(), R.string.prompt_valid_mobile_phone);
            } else {
                dialog.notifyHost(R.string.please_wait);
                // Stored before the call so that the callback's reset to null is the last write to
                // this field.
                dialog.codeCallback = new RegisterGetCodeCallback(this);
                AccountApi.sendSecurityCode(dialog.phoneInput.getText().toString(), dialog.codeCallback);
            }
        }
    }
}
