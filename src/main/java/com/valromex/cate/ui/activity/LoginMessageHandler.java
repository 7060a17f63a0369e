/*
 * Serves as the handler callback that turns messages posted by the login screen's click and
 * dismiss listeners into dialogs. This lets a dialog be opened after a delay, such as 300 ms after
 * the previous one closes.
 */
package com.valromex.cate.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches login-screen messages: 1 login dialog, 2 register dialog, 3 forget-password dialog,
 * 4 reset-password dialog for the phone in obj.
 */
class LoginMessageHandler implements Handler.Callback {

	final LoginFrontActivity activity;

	LoginMessageHandler(LoginFrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		try {
			switch (msg.what) {
            case 1: {
                // Login and register set status before showing their dialog. Messages 3 and 4
                // leave status to the dismiss listeners that already reset it.
                activity.status = activity.codeLogin;
                activity.showLoginDialog();
            }
            break;

            case 2: {
                activity.status = activity.codeRegister;
                activity.showRegisterDialog();
            }
            break;

            case 3: {
                activity.showForgetDialog();
            }
            break;

            case 4: {
                activity.showResetPasswordDialog((String) msg.obj);
            }
            break;
			}
		} catch (Exception e) {
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
