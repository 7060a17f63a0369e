/*
 * When "forgot password" is tapped in the login dialog, sets status to codeForgetPassword and
 * closes that dialog. LoginDialogDismissListener then reads that status on dismiss to open the
 * forget-password dialog. Other view ids are ignored.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.widget.LoginDialog;
import com.valromex.cate.widget.OnConfirmListener;

class ForgetPasswordClickListener implements OnConfirmListener {

	final LoginFrontActivity activity;
	final LoginDialog dialog;
	
	ForgetPasswordClickListener(LoginFrontActivity activity, LoginDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd: {
                // status must be set before onBackPressed, since the dismiss listener checks it.
                activity.status = activity.codeForgetPassword;
                dialog.onBackPressed();
            }
            break;
        }
	}

}
