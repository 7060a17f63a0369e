/*
 * Routes clicks from the search history to the adapter's itemClickListener. A record name reports
 * the record text and its index in the record list, and a view with id layout_frame reports null
 * with -1.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;

class SearchRecordClickListener implements View.OnClickListener {
	final SearchRecordAdapter adapter;

	SearchRecordClickListener(SearchRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_name: {
			int position = (Integer) v.getTag(R.id.tv_name);
			if (this.adapter.itemClickListener != null) {
				// The tag holds the adapter position, so subtracting 1 for the header gives the
				// record index; for example, position 1 reports index 0.
				this.adapter.itemClickListener.onItemClick(this.adapter.getRecord(position), position - 1);
			}
		}
			break;
		case R.id.layout_frame:
		{
			if (this.adapter.itemClickListener != null) {
				this.adapter.itemClickListener.onItemClick(null, -1);
			}
		}
			break;
		}
	}
}
