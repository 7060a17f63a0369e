package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Trailing "load more" row. It binds no data.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Holds nothing, and the adapter skips binding for this row type.
	 */
	public LoadMoreViewHolder(View itemView) {
		super(itemView);
	}
}
