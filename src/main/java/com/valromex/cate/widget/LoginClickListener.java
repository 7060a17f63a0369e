/*
 * Starts a login from the phone and password fields of LoginDialog.
 */
package com.valromex.cate.widget;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.AccountApi;

class LoginClickListener implements View.OnClickListener {

	final LoginDialog owner;

	LoginClickListener(LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The in-flight check comes first, so taps during a pending login neither validate nor
		// show a toast.
		if (null == owner.loginCallback && owner.validateInput()) {
			owner.notifyHost(R.string.logging);

			owner.loginCallback = new LoginCallback(this);
			AccountApi.login(owner.phoneInput.getText().toString(), owner.passwordInput.getText().toString(), owner.loginCallback);
		}
	}
}
