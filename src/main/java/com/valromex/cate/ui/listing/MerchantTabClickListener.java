/*
 * Turns a click on a merchant tab row into an itemClickListener callback, using the position
 * tagged under ids_icon on the clicked view; getItem gives null past the list.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;

class MerchantTabClickListener implements View.OnClickListener {
	final MerchantTabAdapter adapter;

	MerchantTabClickListener(MerchantTabAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.ids_icon);
		if (this.adapter.itemClickListener != null) {
			this.adapter.itemClickListener.onItemClick(this.adapter.getItem(position),	position);
		}
	}
}
