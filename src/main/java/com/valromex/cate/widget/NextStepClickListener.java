/*
 * Forwards the next-step click to the OnConfirmListener only after validateInput passes; a failed
 * check shows its toast instead.
 */
package com.valromex.cate.widget;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

	final ForgetPasswordDialog owner;

	NextStepClickListener(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.validateInput() && null != owner.listener)
			owner.listener.onConfirm(v);
	}
}
