/*
 * Reports a click on a pictorial image to the adapter's itemClickListener with the banner at the
 * position PictorialViewHolder tagged under ids_icon, or null past the list.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;

class PictorialClickListener implements View.OnClickListener {
	final SearchPictorialAdapter adapter;

	PictorialClickListener(SearchPictorialAdapter adapter) {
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
