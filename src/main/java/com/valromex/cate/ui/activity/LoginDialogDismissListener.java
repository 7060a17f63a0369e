/*
 * When the login dialog is dismissed, schedules message 3 (forget-password dialog) 300 ms later if
 * forgot password was chosen. It then resets status to defaultCode so the next dismiss starts
 * clean.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

	final LoginFrontActivity activity;
	
	LoginDialogDismissListener(LoginFrontActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
        //如果当前用户在对话框中点击了忘记密码功能
        if (activity.status == activity.codeForgetPassword) {
        	activity.handler.sendEmptyMessageDelayed(3, 300);
        }
        activity.status = activity.defaultCode;
	}

}
