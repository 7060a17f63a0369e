/*
 * Each bind reads the merchant at a position from the owning adapter. It uses the adapter's shared
 * layout params, click listener, display options and image listener, so every row looks and reacts
 * alike.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.MerchantSummary;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

/**
 * Merchant row: the cover, with name, cuisine, average price and distance.
 */
class MerchantTabViewHolder extends RecyclerView.ViewHolder {
	final MerchantTabAdapter adapter;
	View iconView;
	TextView nameView;
	TextView cuisineView;
	TextView priceView;
	TextView distanceView;

	public MerchantTabViewHolder(MerchantTabAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		iconView = itemView.findViewById(R.id.ids_icon);
		nameView = (TextView) itemView.findViewById(R.id.tv_store_name);
		cuisineView = (TextView) itemView.findViewById(R.id.tv_store_cuisine);
		priceView = (TextView) itemView.findViewById(R.id.tv_store_per_capita);
		distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
	}

	public void bind(int position) {
		MerchantSummary merchant = this.adapter.getItem(position);
		// A null merchant leaves the row showing whatever it was last bound to.
		if (merchant != null) {
			// Comparing by reference skips setLayoutParams, and the relayout it asks for, when the
			// shared object is already in place.
			if (this.adapter.itemLayoutParams != null && this.adapter.itemLayoutParams != iconView.getLayoutParams()) {
				iconView.setLayoutParams(this.adapter.itemLayoutParams);
			}
			// The position tag lets the single shared listener tell which row's cover was tapped.
			iconView.setTag(R.id.ids_icon, position);
			iconView.setOnClickListener(this.adapter.clickListener);
			ImageLoader.getInstance().displayImage(merchant.cover, new ViewSetNullAware(iconView),	this.adapter.displayOptions, this.adapter.imageListener);
			nameView.setText(merchant.name);
			cuisineView.setText(cuisineView.getContext().getString(R.string.format_cuisine,
					merchant.cuisine));
			priceView.setText(priceView.getContext().getString(R.string.format_avgprice,
					merchant.pucRange));
			// The distance is shown as it comes, with a metre suffix, e.g. 350 becomes 350m.
			distanceView.setText(merchant.distance + "m");
		}
	}
}
