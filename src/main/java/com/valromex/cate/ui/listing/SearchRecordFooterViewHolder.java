/*
 * Keeps its adapter and, once at construction, attaches the adapter's shared click listener to the
 * footer frame; the footer binds no data afterwards.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valromex.cate.R;

/**
 * Footer row: a tap on layout_frame clears the history.
 */
public class SearchRecordFooterViewHolder extends RecyclerView.ViewHolder {
	final SearchRecordAdapter adapter;

	public SearchRecordFooterViewHolder(SearchRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		itemView.findViewById(R.id.layout_frame).setOnClickListener(adapter.clickListener);
	}
}
