/*
 * Forwards a negative-button click to onNegativeListener, if one is set, passing the dialog and
 * its params' theme as the int argument.
 */
package com.valromex.cate.widget;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {

	final OptionsDialog owner;

	NegativeButtonClickListener(OptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(null != owner.params.onNegativeListener)
			owner.params.onNegativeListener.onButtonClick(owner, owner.params.theme);
	}

}
