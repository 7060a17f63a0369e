/*
 * Wraps the adapter's single header view; it holds no views of its own, because the adapter
 * updates the pager and counter directly.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PictorialHeaderHolder extends RecyclerView.ViewHolder {
	final PictorialAdapter owner;

	public PictorialHeaderHolder(PictorialAdapter adapter, View view) {
		super(view);
		owner = adapter;
	}
}
