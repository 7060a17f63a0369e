/*
 * Opens the login screen's dialogs from messages posted to LoginFragment's handler; the what value
 * selects the dialog.
 */
package com.valromex.cate.ui.fragment;

import android.os.Handler;
import android.os.Message;

class LoginHandlerCallback implements Handler.Callback {

    final LoginFragment fragment;

    LoginHandlerCallback(LoginFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Cases 1 to 4 correspond to STATE_LOGIN, STATE_REGISTER, STATE_FORGET_PWD and
            // STATE_NEXT_STEP.
            case 1:
                fragment.pendingState = fragment.STATE_LOGIN;
                fragment.showLoginDialog();
                break;
            case 2:
                fragment.pendingState = fragment.STATE_REGISTER;
                fragment.showRegisterDialog();
                break;
            case 3:
                fragment.showForgetPasswordDialog();
                break;
            case 4:
                // The phone number that RegisterDialogDismissListener read from the
                // forgot-password dialog.
                String phone = (String) message.obj;
                LoginFragment.showResetNotice(fragment, phone);
                break;
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}
