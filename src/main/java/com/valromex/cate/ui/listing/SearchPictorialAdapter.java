/*
 * Adapter for the pictorial search results, a growing list of banners with an optional load-more
 * footer. setData replaces the list and fixes the row size from the screen width and the image
 * aspect ratio, while appendItems adds a page. Both set the footer flag and redraw all rows. Rows
 * of type 2 are PictorialViewHolder, which reads getItem, itemLayoutParams and the shared
 * listeners; the footer is type 1.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class SearchPictorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private ArrayList<Banner> items = new ArrayList<Banner>();

	private boolean hasLoadMore;

	ItemClickCallback itemClickListener;

	public SearchPictorialAdapter() {
		super();
	}

	@Override
	public int getItemCount() {
		return hasLoadMore ? items.size() + 1 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// For example, 8 banners with hasLoadMore gives 9 rows, and position 8 is the footer.
		if (hasLoadMore && position == getItemCount() - 1) {
			// load more view
			return 1;
		}
		return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 1) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.recyclerview_load_more_margin_lrb, null);
			return new LoadMoreViewHolder(view);
		}
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		return new PictorialViewHolder(this,
				inflater.inflate(R.layout.recyclerview_item_tab_pictorial, null));
	}

	FrameLayout.LayoutParams itemLayoutParams;

	public void setData(Context context, ImageSize imageSize, ArrayList<Banner> datas,
			boolean hasLoadMore) {
		if (imageSize != null) {
			int iconWidth = context.getResources().getDisplayMetrics().widthPixels;
			// Height is the width over the aspect ratio, rounded; for example, 1080 / 2.0 = 540.
			int iconHeight = Math.round(iconWidth / imageSize.getAspectRatio());
			if (itemLayoutParams == null || itemLayoutParams.width != iconWidth
					|| itemLayoutParams.height != iconHeight) {
				itemLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
			}
		}
		// The list is cleared before appending so that setData replaces the contents instead of
		// adding to them.
		items.clear();
		appendItems(datas, hasLoadMore);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (getItemViewType(i) == 2) {
			((PictorialViewHolder) viewHolder).bind(i);
		}
	}

	public void setItemClickListener(ItemClickCallback<Banner> listener) {
		this.itemClickListener = listener;
	}

	public void appendItems(ArrayList<Banner> items, boolean hasLoadMore) {
		this.hasLoadMore = hasLoadMore;
		// A null list still updates the footer flag and redraws.
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	public Banner getItem(int position) {
		// Negative positions and the footer position return null.
		return position >= 0 && items.size() > position ? items.get(position) : null;
	}

	public void clear() {
		this.hasLoadMore = false;
		items.clear();
		notifyDataSetChanged();
	}

	public int getLastItemId() {
		// Returns the id of the last banner, or 0 when the list is empty.
		return items.size() > 0 ? items.get(items.size() - 1).id : 0;
	}

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	SimpleImageLoadingListener imageListener = new PictorialImageListener(this);
	View.OnClickListener clickListener = new PictorialClickListener(this);

	/**
	 * Unlike getItemCount, this leaves out the footer row.
	 */
	public int getCount() {
		return items.size();
	}
}
