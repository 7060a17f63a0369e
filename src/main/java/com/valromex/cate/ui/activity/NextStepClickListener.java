/*
 * When "next step" is tapped in the forget-password dialog, marks status as codeResetPassword and
 * closes that dialog. LoginStepDismissListener sees that status on dismiss and queues the
 * reset-password dialog. Other ids do nothing.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.widget.ForgetPasswordDialog;
import com.valromex.cate.widget.OnConfirmListener;

class NextStepClickListener implements OnConfirmListener {

	final LoginFrontActivity activity;
	final ForgetPasswordDialog dialog;
	
	NextStepClickListener(LoginFrontActivity activity, ForgetPasswordDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step: {
            	activity.status = activity.codeResetPassword;
            	dialog.onBackPressed();
            }
            break;
        }
	}

}
