/*
 * Runs when the login dialog closes: it schedules the forgot-password dialog if that was
 * requested, then clears the pending state.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

    final LoginFragment fragment;

    LoginDialogDismissListener(LoginFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // open the forget password dialog shortly after this one has closed
        if (fragment.pendingState == fragment.STATE_FORGET_PWD) {
            fragment.handler.sendEmptyMessageDelayed(fragment.STATE_FORGET_PWD, 300);
        }
        // Reset on every dismiss, so a pending request is acted on at most once.
        fragment.pendingState = fragment.STATE_NONE;
    }
}
