/*
 * Runs when the forgot-password dialog closes. It releases the dialog's handler and, if next step
 * was chosen, posts the entered phone number to LoginFragment's handler after 300 ms. The handler
 * then shows the reset notice with that number.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;
import android.os.Message;

import com.valromex.cate.widget.ForgetPasswordDialog;

class RegisterDialogDismissListener implements DialogInterface.OnDismissListener {

    final LoginFragment fragment;
    final ForgetPasswordDialog dialog;

    RegisterDialogDismissListener(LoginFragment f, ForgetPasswordDialog l) {
        this.fragment = f;
        this.dialog = l;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        // Called on every dismiss, whether or not the next step was chosen.
        dialog.releaseHandler();
        String phone = dialog.getPhone();
        if (fragment.pendingState == fragment.STATE_NEXT_STEP) {
            // Message.obtain reuses a pooled message; its what value STATE_NEXT_STEP is 4, which
            // LoginHandlerCallback turns into the reset notice.
            Message message = Message.obtain();
            message.what = fragment.STATE_NEXT_STEP;
            message.obj = phone;
            fragment.handler.sendMessageDelayed(message, 300);
        }
        // Reset on every dismiss, so closing the dialog another way leaves no pending next step.
        fragment.pendingState = fragment.STATE_NONE;
    }
}
