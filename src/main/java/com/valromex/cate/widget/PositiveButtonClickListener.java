/*
 * Forwards a positive-button click to onPositiveListener, if one is set, passing the dialog and
 * its params' theme as the int argument.
 */
package com.valromex.cate.widget;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {

	final OptionsDialog owner;

	PositiveButtonClickListener(OptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(null != owner.params.onPositiveListener)
			owner.params.onPositiveListener.onItemSelect(owner, owner.params.theme);
	}

}
