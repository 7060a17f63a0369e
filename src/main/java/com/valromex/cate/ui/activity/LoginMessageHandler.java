package com.valromex.cate.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches login-screen messages: 1 option dialog, 2 loading, 3 popup, 4 tip dialog for the
 * phone in obj.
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
                activity.status = 1;
                activity.showOptionDialog();
            }
            break;

            case 2: {
                activity.status = 2;
                activity.showLoadingDialog();
            }
            break;

            case 3: {
                activity.showPopupDialog();
            }
            break;

            case 4: {
                activity.showTipDialog((String) msg.obj);
            }
            break;
			}
		} catch (Exception e) {
		}
		// Any exception is swallowed, and false is always returned.
		return false;
	}

}
