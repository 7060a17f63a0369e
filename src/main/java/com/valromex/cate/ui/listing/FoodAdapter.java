/*
 * Shows a list of goods items, each bound by FoodViewHolder, which reads items back through
 * getItem and uses this adapter's displayOptions. setFoods replaces the whole list, and a null
 * list counts as empty.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class FoodAdapter extends RecyclerView.Adapter {
	private ArrayList<GoodsItem> foods;

	/**
	 * The same food placeholder drawable is shown while loading, on failure and when the URI is
	 * empty.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnFail(R.drawable.bg_food_default)
			.showImageOnLoading(R.drawable.bg_food_default)
			.showImageForEmptyUri(R.drawable.bg_food_default).build();

	@Override
	public int getItemCount() {
		return foods == null ? 0 : foods.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createFoodViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindItem((FoodViewHolder) viewHolder, i);
	}


	public void bindItem(FoodViewHolder holder, int position) {
		holder.bind(position);
	}

	public void setFoods(ArrayList<GoodsItem> foods) {
		// Keeps the caller's list reference and redraws all rows with notifyDataSetChanged.
		this.foods = foods;
		notifyDataSetChanged();
	}

	public GoodsItem getItem(int position) {
		// Returns null when the list is null or the position is past its end, e.g. position 3 of a
		// 3-item list.
		return foods != null && foods.size() > position ? foods.get(position) : null;
	}

	public FoodViewHolder createFoodViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The view type is ignored because every row uses the same food layout.
		return new FoodViewHolder(this,
				inflater.inflate(R.layout.recyclerview_item_merchant_food, null));
	}

}
