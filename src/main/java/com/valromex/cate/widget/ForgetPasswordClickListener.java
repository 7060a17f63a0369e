/*
 * Passes a tap on the login dialog's forgot-password link, with the tapped view, to the dialog's
 * OnConfirmListener if one is set.
 */
package com.valromex.cate.widget;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {

	final LoginDialog owner;

	ForgetPasswordClickListener(LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (null != owner.listener)
			owner.listener.onConfirm(v);
	}
}
