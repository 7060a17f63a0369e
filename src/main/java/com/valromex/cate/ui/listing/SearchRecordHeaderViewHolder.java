/*
 * Holds the header row of the search history list; it binds nothing, and onBindViewHolder skips
 * its view type.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchRecordHeaderViewHolder extends RecyclerView.ViewHolder {
	final SearchRecordAdapter adapter;

	public SearchRecordHeaderViewHolder(SearchRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
