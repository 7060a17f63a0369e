/*
 * Holds the icon, name and price views of one goods row. bind looks up the item through the
 * adapter and, when one exists, fills the texts and starts the picture load with the adapter's
 * placeholder options.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsItem;
import com.nostra13.universalimageloader.core.ImageLoader;

class FoodViewHolder extends RecyclerView.ViewHolder {
	final FoodAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView priceView;

	public FoodViewHolder(FoodAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		iconView = (ImageView) itemView.findViewById(R.id.ids_icon);
		nameView = (TextView) itemView.findViewById(R.id.tv_ads_name);
		priceView = (TextView) itemView.findViewById(R.id.tv_price);
	}

	public void bind(int position) {
		GoodsItem food = this.adapter.getItem(position);
		// A null item, meaning the position is past the end, leaves the row's views unchanged.
		if (food != null) {
			nameView.setText(food.name);
			priceView.setText(food.price);

			ImageLoader.getInstance().displayImage(food.pic,	iconView,	this.adapter.displayOptions);
		}
	}

}
