/*
 * Starts a registration request when the register button is tapped, sending the dialog's phone,
 * password and code fields.
 */
package com.valromex.cate.widget;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.AccountApi;

class RegisterClickListener implements View.OnClickListener {

    final RegisterDialog dialog;

    RegisterClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A non-null callback marks a request in flight, so repeat taps are ignored until it
        // completes. Invalid input shows its own toast.
        if (dialog.registerCallback == null && dialog.validateInput()) {
            dialog.notifyHost(R.string.please_wait);
            dialog.registerCallback = new RegisterCallback(this);
            AccountApi.register(dialog.phoneInput.getText().toString(),
                    dialog.passwordInput.getText().toString(),
                    dialog.securityCodeInput.getText().toString(),
                    dialog.registerCallback);
        }
    }
}
