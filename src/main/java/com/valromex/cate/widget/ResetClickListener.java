/*
 * Submits a password reset for the phone number passed to the dialog's constructor, along with
 * both typed passwords.
 */
package com.valromex.cate.widget;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.AccountApi;

class ResetClickListener implements View.OnClickListener {

    final ResetPasswordDialog dialog;

    ResetClickListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a reset is pending or when validation fails; validation shows its own
        // toast.
        if (dialog.resetCallback == null && dialog.validateInput()) {
            dialog.notifyHost(R.string.please_wait);
            dialog.resetCallback = new ResetCallback(this);
            AccountApi.resetPassword(dialog.phone,
                    dialog.passwordInput.getText().toString(),
                    dialog.confirmInput.getText().toString(),
                    dialog.resetCallback);
        }
    }
}
