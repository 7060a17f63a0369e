/*
 * Reacts to the forgot-password link in the login dialog by recording the pending state and
 * closing the dialog, so the dismiss listener can open the next dialog.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.widget.LoginDialog;
import com.valromex.cate.widget.OnConfirmListener;

class LoginDialogClickListener implements OnConfirmListener {

    final LoginFragment fragment;
    final LoginDialog dialog;

    LoginDialogClickListener(LoginFragment f, LoginDialog l) {
        this.fragment = f;
        this.dialog = l;
    }

    @Override
    public void onConfirm(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_forget_pwd:
                // This must be set before onBackPressed, because LoginDialogDismissListener reads
                // pendingState and then resets it.
                fragment.pendingState = fragment.STATE_FORGET_PWD;
                dialog.onBackPressed();
                break;
        }
    }
}
