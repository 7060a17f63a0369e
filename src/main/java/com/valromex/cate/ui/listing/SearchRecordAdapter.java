/*
 * Loads the search history once from CacheManager in the constructor and writes it back only
 * through saveRecords. Row 0 is the header, the last row is the footer, and the rows between are
 * records, so a record's index is its position minus 1. An empty history shows no rows at all.
 * addRecord keeps the newest record first, moves repeats to the front and caps the list at
 * maxRecords.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.util.CacheManager;

import java.util.ArrayList;

/**
 * Search history list showing a header row, up to 10 records and a footer row. The history is
 * stored in the cache under a key built from searchType.
 */
public class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private String cacheKey;
	private ArrayList<String> records = new ArrayList<String>();
	private final int maxRecords = 10;
	private Context context;

	public SearchRecordAdapter(Context context, int searchType) {
		super();
		this.context = context;
		// For example, searchType 2 gives the key "search.record_2", so each type keeps a separate
		// history.
		this.cacheKey = "search.record_" + searchType;
		this.records.clear();
		// The cached object is cast unchecked and its contents are copied into records, so later
		// edits change only this list until saveRecords runs.
		ArrayList<String> array = (ArrayList<String>) CacheManager.getInstance(
				context.getApplicationContext()).getObject(cacheKey);
		if (array != null) {
			this.records.addAll(array);
		}
	}

	private int indexOfRecord(String newRecord) {
		int count = this.records.size();
		for (int i = 0; i < count; i++) {
			if (this.records.get(i).equals(newRecord)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		// For example, 3 records give 5 rows: the header at 0, records at 1 to 3 and the footer at
		// 4.
		return records.size() > 0 ? records.size() + 2 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == getItemCount() - 1) {
			return 1;
		}
		return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 0) {
			return new SearchRecordHeaderViewHolder(this,
					LayoutInflater.from(viewGroup.getContext()).inflate(
							R.layout.recyclerview_item_search_record_header, null));
		} else if (viewType == 1) {
			return new SearchRecordFooterViewHolder(this,
					LayoutInflater.from(viewGroup.getContext()).inflate(
							R.layout.recyclerview_item_search_record_footer, null));
		}
		return new SearchRecordContentViewHolder(this,
				LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.recyclerview_item_search_record_content, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (getItemViewType(i) == 2) {
			((SearchRecordContentViewHolder) viewHolder).bind(i);
		}
	}

	ItemClickCallback itemClickListener;

	public void setItemClickListener(ItemClickCallback listener) {
		this.itemClickListener = listener;
	}

	public void addRecord(String newRecord) {
		if (!TextUtils.isEmpty(newRecord)) {
			int index = indexOfRecord(newRecord);
			// The record is already the newest, so nothing moves and no redraw happens.
			if (index == 0) {
				return;
			}
			if (index == -1) {
				records.add(0, newRecord);
				// Once an 11th record is added, the oldest entry at the end is dropped.
				if (records.size() > maxRecords) {
					records.remove(records.size() - 1);
				}
			} else {
				// An existing record moves to the front instead of being duplicated.
				String str = records.remove(index);
				records.add(0, str);
			}
			notifyDataSetChanged();
		}
	}

	public String getRecord(int position) {
		int index = position - 1;
		// Position 1 maps to records[0]; the header, the footer and out-of-range positions give
		// null.
		return index >= 0 && records.size() > index ? records.get(index) : null;
	}

	public void clearRecords() {
		this.records.clear();
		CacheManager.getInstance(context.getApplicationContext()).remove(cacheKey);
		notifyDataSetChanged();
	}

	public void saveRecords() {
		// An empty history is not written, so clearing is persisted only when clearRecords removes
		// the key.
		if (records.size() > 0) {
			CacheManager.getInstance(context.getApplicationContext()).put(cacheKey, records);
		}
	}

	View.OnClickListener clickListener = new SearchRecordClickListener(this);
}
