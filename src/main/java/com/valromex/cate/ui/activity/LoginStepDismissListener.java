/*
 * When the forget-password dialog is dismissed, releases that dialog's handler and reads its
 * phone. If NextStepClickListener set codeResetPassword, it posts message 4 carrying the phone 300
 * ms later to open the reset-password dialog. Status then returns to defaultCode.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

import com.valromex.cate.widget.ForgetPasswordDialog;

class LoginStepDismissListener implements DialogInterface.OnDismissListener {

	final LoginFrontActivity activity;
	final ForgetPasswordDialog dialog;
	
	LoginStepDismissListener(LoginFrontActivity activity, ForgetPasswordDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
        this.dialog.releaseHandler();
        String phone = this.dialog.getPhone();
        //如果窗口关闭的时候，用户已经点击了下一步
        if (activity.status == activity.codeResetPassword) {
            //重新设置密码
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = phone;
            activity.handler.sendMessageDelayed(msg, 300);
        }
        activity.status = activity.defaultCode;
	}

}
