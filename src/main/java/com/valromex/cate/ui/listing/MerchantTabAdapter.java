/*
 * Adapter for the merchant tab list with an optional load-more footer. Merchant rows use view type
 * 0 and are bound by MerchantTabViewHolder; when hasLoadMore is set, one extra row of type 1 holds
 * a LoadMoreViewHolder. updateLayout sets the footer flag and the image size together, then
 * redraws. The click and image listeners read back through getItem and itemClickListener.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valromex.cate.R;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MerchantSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MerchantTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private ArrayList<MerchantSummary> merchants;
	private boolean hasLoadMore = false;

	public MerchantTabAdapter(ArrayList<MerchantSummary> merchants) {
		super();
		this.merchants = merchants;
	}

	@Override
	public int getItemCount() {
		// For example, 5 merchants with hasLoadMore gives 6 rows, and the footer is at position 5.
		return hasLoadMore ? merchants.size() + 1 : merchants.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (hasLoadMore && (position == getItemCount() - 1)) {
			return 1;
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		if (i == 0) {
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			return new MerchantTabViewHolder(this,
					inflater.inflate(R.layout.recyclerview_item_tab_merchant, null));
		} else if (i == 1) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.recyclerview_load_more_margin_lrtb, null);
			return new LoadMoreViewHolder(view);
		}
		return null;
	}

	/**
	 * Sized by updateLayout from the screen width and the image aspect ratio; it stays null until
	 * a non-null ImageSize is given.
	 */
	FrameLayout.LayoutParams itemLayoutParams;

	public void updateLayout(Context context, ImageSize imageSize, boolean hasLoadMore) {
		this.hasLoadMore = hasLoadMore;
		if (imageSize != null) {
			int iconWidth = context.getResources().getDisplayMetrics().widthPixels;
			// The height is the width divided by the aspect ratio, rounded to the nearest pixel;
			// for example, 1080 / 1.5 = 720.
			int iconHeight = Math.round(iconWidth / imageSize.getAspectRatio());
			// The existing object is kept when the size is unchanged, so the same instance stays
			// in place across calls.
			if (itemLayoutParams == null || itemLayoutParams.width != iconWidth
					|| itemLayoutParams.height != iconHeight) {
				itemLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The footer row needs no binding.
		if (getItemViewType(i) == 0) {
			((MerchantTabViewHolder) viewHolder).bind(i);
		}
	}

	ItemClickCallback itemClickListener;

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	SimpleImageLoadingListener imageListener = new MerchantTabImageListener(this);

	public void setItemClickListener(ItemClickCallback<MerchantSummary> listener) {
		this.itemClickListener = listener;
	}

	public MerchantSummary getItem(int position) {
		// Returns null for the footer position or anything beyond it.
		return merchants.size() > position ? merchants.get(position) : null;
	}

	public void clear() {
		this.hasLoadMore = false;
		// This empties the caller's own list, since the adapter holds that list by reference.
		merchants.clear();
		notifyDataSetChanged();
	}

	View.OnClickListener clickListener = new MerchantTabClickListener(this);
}
