/*
 * Click handler for the login front screen. Back closes the screen. Login and register post
 * messages 1 and 2 to activity.handler, which LoginMessageHandler turns into the login or register
 * dialog. Other ids do nothing.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class LoginClickListener implements View.OnClickListener {

	final LoginFrontActivity activity;
	
	LoginClickListener(LoginFrontActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTopLeftTxtAndImg: {
            	activity.onBackPressed();
            	break;
            }
            case R.id.ids_login: {
            	activity.handler.sendEmptyMessage(1);
                break;
            }

            case R.id.ids_register: {
            	activity.handler.sendEmptyMessage(2);
                break;
            }
        }
	}

}
