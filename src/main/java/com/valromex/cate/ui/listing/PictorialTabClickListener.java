/*
 * One click handler for both list icons and pager page views, told apart by view id. Each kind
 * reads its index from a tag stored under that same id.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;

class PictorialTabClickListener implements View.OnClickListener {
	final PictorialAdapter owner;

	PictorialTabClickListener(PictorialAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ids_icon) {
			int index = ((Integer)view.getTag(R.id.ids_icon)).intValue();
			if (owner.itemClickListener != null) {
				// The index is an adapter position; getListItem subtracts the header before the
				// lookup.
				owner.itemClickListener.onItemClick(owner.getListItem(index), index);
			}
		} else if (view.getId() == R.id.ids_background) {
			int index = ((Integer)view.getTag(R.id.ids_background)).intValue();
			if (owner.backgroundClickListener != null) {
				// The pager index is used directly, so the wrap slots pass their own entries.
				owner.backgroundClickListener.onItemClick(owner.getPagerItem(index), index);
			}
		}
	}
}
