/*
 * Handles the next-step button in the forgot-password dialog by recording STATE_NEXT_STEP and
 * closing the dialog.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.widget.ForgetPasswordDialog;
import com.valromex.cate.widget.OnConfirmListener;

class RegisterDialogClickListener implements OnConfirmListener {

    final LoginFragment fragment;
    final ForgetPasswordDialog dialog;

    RegisterDialogClickListener(LoginFragment f, ForgetPasswordDialog l) {
        this.fragment = f;
        this.dialog = l;
    }

    @Override
    public void onConfirm(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_next_step:
                // Set before closing, because RegisterDialogDismissListener reads it on dismiss
                // and then resets it.
                fragment.pendingState = fragment.STATE_NEXT_STEP;
                dialog.onBackPressed();
                break;
        }
    }
}
