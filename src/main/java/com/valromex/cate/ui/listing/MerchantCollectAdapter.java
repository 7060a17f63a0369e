/*
 * Adapter for the merchant collection list with multi-select. It keeps the caller's merchant list
 * and the caller's selectedIds array, a set of merchant ids with placeholder value 0, which
 * CollectViewHolder and CollectClickListener read and write directly. toggleSelectAll, removeByIds
 * and refreshSelection rebuild or trim that set, compute the aggregate state through
 * getCheckState, tell selectionListener and redraw all rows. The icon size is fixed once in the
 * constructor from the screen width.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valromex.cate.R;
import com.valromex.cate.model.MerchantBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MerchantCollectAdapter extends RecyclerView.Adapter {

	/**
	 * Held by reference, so selections made here are visible to whoever passed the array in; the
	 * counting methods ignore ids of merchants that are no longer listed.
	 */
	SparseArray<Integer> selectedIds;
	private ArrayList<MerchantBanner> merchants;
	LinearLayout.LayoutParams itemLayoutParams;

	/**
	 * The screen width is divided by this to size the square icon.
	 */
	private final float spanRatio = 5.3f;

	ItemClickListener selectionListener;

	public MerchantCollectAdapter(Context context,
			ArrayList<MerchantBanner> merchants,
			SparseArray<Integer> selectedIds) {
		super();
		this.merchants = merchants;
		this.selectedIds = selectedIds;

		int sightWidth = context.getResources().getDisplayMetrics().widthPixels;
		// For example, a 1080-pixel-wide screen gives 1080 / 5.3 = 203.77, truncated to 203, so
		// icons are 203 by 203.
		int iconWidth = (int) (sightWidth / spanRatio);

		// One object is shared by every CollectViewHolder, which compares against it by reference.
		itemLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
	}

	/**
	 * 获取当前的checkbox状态
	 * 
	 * 2: none selected, 1: all selected, 0: some selected
	 */
	final int getCheckState() {
		int state;
		if (selectedIds.size() == 0) {
			state = 2;
		} else {
			// Only ids of merchants currently in the list are counted; for example, 4 merchants
			// with 2 of their ids selected gives count 2 and state 0.
			int count = 0;
			int merchantsCount = merchants.size();
			for (int i = 0; i < merchantsCount; i++) {
				int id = merchants.get(i).id;
				if (selectedIds.get(id) != null) {
					count++;
				}
			}
			if (count == 0) {
				// When no listed merchant is selected, leftover ids are dropped so later size
				// checks see a truly empty set.
				selectedIds.clear();
				state = 2;
			} else {
				state = count == merchantsCount ? 1 : 0;
			}
		}
		return state;
	}

	private boolean isAllSelected() {
		// An empty selection never counts as all selected, even when the merchant list is also
		// empty.
		if (selectedIds.size() == 0) {
			return false;
		} else {
			int count = merchants.size();
			for (int i = 0; i < count; i++) {
				int id = merchants.get(i).id;
				if (selectedIds.get(id) == null) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * 调度当前的选中状态
	 */
	private void dispatchSelectionState() {
		int state = getCheckState();
		// The all-selected case goes through selectAll, so the set is rebuilt from exactly the
		// listed ids and the listener receives 1.
		if (state == 1) {
			selectAll();
		} else {
			if (selectionListener != null) {
				selectionListener.onSelectionChanged(state);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空当前的选中
	 */
	private void clearSelection() {
		selectedIds.clear();
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(2);
		}
		notifyDataSetChanged();
	}

	/**
	 * 全部选中
	 */
	private void selectAll() {
		// Clearing first drops the ids of merchants that are no longer in the list.
		selectedIds.clear();
		int merchantsCount = merchants.size();
		for (int i = 0; i < merchantsCount; i++) {
			MerchantBanner merchant = merchants.get(i);
			selectedIds.put(merchant.id, 0);
		}
		// State 1 is not reported for an empty list, but the rows are still redrawn.
		if (selectionListener != null && merchantsCount > 0) {
			selectionListener.onSelectionChanged(1);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return merchants.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createCollectViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindItem((CollectViewHolder) viewHolder, i);
	}

	public void removeByIds(SparseArray<Integer> removeIdArray) {
		// Null or empty input does nothing, not even a redraw.
		if (removeIdArray != null && removeIdArray.size() != 0) {
			// 除去
			for (int i = merchants.size() - 1; i >= 0; i--) {
				int merchantId = merchants.get(i).id;
				if (removeIdArray.get(merchantId) != null) {
					merchants.remove(i);
					// Removed merchants also leave the selection, so the state counts stay
					// consistent.
					selectedIds.remove(merchantId);
				}
			}
			dispatchSelectionState();
		}
	}

	/**
	 * listener for selection changes and item clicks
	 */
	public void setSelectionListener(ItemClickListener<MerchantBanner> listener) {
		this.selectionListener = listener;
	}


	public void bindItem(CollectViewHolder holder, int position) {
		holder.bind(position);
	}

	public MerchantBanner getItem(int position) {
		// Positions past the end give null; the position must not be negative.
		return merchants.size() > position ? merchants.get(position) : null;
	}

	public CollectViewHolder createCollectViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new CollectViewHolder(this,
				inflater.inflate(R.layout.recyclerview_item_merchant_collect,
						null));
	}

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	/**
	 * These listeners are created in field initializers, which run before the constructor body,
	 * and each keeps a reference back to this adapter.
	 */
	SimpleImageLoadingListener imageListener = new CollectImageListener(this);

	public void refreshSelection() {
		dispatchSelectionState();
	}

	/**
	 * Returns a new array of the selected ids still in the list, or null instead of an empty array
	 * when the list is empty or nothing listed is selected.
	 */
	public SparseArray<Integer> getSelectedIds() {
		int count = merchants.size();
		if (count > 0) {
			SparseArray<Integer> mIds = new SparseArray<Integer>();
			for (int i = 0; i < count; i++) {
				int merchantId = merchants.get(i).id;
				if (selectedIds.get(merchantId) != null) {
					mIds.put(merchantId, 0);
				}
			}
			if (mIds.size() > 0) {
				return mIds;
			}
		}
		return null;
	}

	View.OnClickListener clickListener = new CollectClickListener(this);

	public void toggleSelectAll() {
		if (isAllSelected()) {
			clearSelection();
		} else {
			selectAll();
		}
	}

}
