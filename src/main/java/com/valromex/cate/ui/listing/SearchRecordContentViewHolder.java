/*
 * Shows one search history record. bind sets the text from getRecord and tags the name view with
 * the adapter position so SearchRecordClickListener can map the click back to a record.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;

class SearchRecordContentViewHolder extends RecyclerView.ViewHolder {
	final SearchRecordAdapter adapter;
	TextView nameView;

	public SearchRecordContentViewHolder(SearchRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameView = (TextView) itemView.findViewById(R.id.tv_name);
	}

	public void bind(int position) {
		nameView.setText(this.adapter.getRecord(position));
		nameView.setTag(R.id.tv_name, position);
		nameView.setOnClickListener(this.adapter.clickListener);
	}

}
