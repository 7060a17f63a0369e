/*
 * Holds the views of one merchant collection row and fills them from the adapter's item at a
 * position. bind writes the name, cuisine and average price through format strings and starts the
 * icon load with the adapter's shared options and listener. It also stores the position as tags so
 * CollectClickListener can map clicks back to items, and it recomputes the checkbox state from
 * selectedIds on each bind that has an item.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.MerchantBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

class CollectViewHolder extends RecyclerView.ViewHolder {
	final MerchantCollectAdapter adapter;
	ImageView checkBox;
	View iconView;
	TextView nameView;
	TextView cuisineView;
	TextView priceView;

	public CollectViewHolder(MerchantCollectAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		checkBox = (ImageView) itemView.findViewById(R.id.iv_checkbox);
		iconView = itemView.findViewById(R.id.ids_icon);
		nameView = (TextView) itemView.findViewById(R.id.tv_store_name);
		cuisineView = (TextView) itemView.findViewById(R.id.tv_store_cuisine);
		priceView = (TextView) itemView.findViewById(R.id.tv_store_per_capita);

		// 设置图标大小
		if (this.adapter.itemLayoutParams != iconView.getLayoutParams()) {
			iconView.setLayoutParams(this.adapter.itemLayoutParams);
		}
	}

	public void bind(int position) {
		MerchantBanner merchant = this.adapter.getItem(position);
		if (merchant != null) {
			nameView.setText(merchant.name);
			cuisineView.setText(cuisineView.getContext().getString(R.string.format_cuisine,
					merchant.cuisine));
			priceView.setText(priceView.getContext().getString(R.string.format_avgprice,
					merchant.pucRange));
			ImageLoader.getInstance().displayImage(merchant.cover, new ViewSetNullAware(iconView),	this.adapter.displayOptions, this.adapter.imageListener);

			// The tags are rewritten on every bind because a recycled holder moves to new
			// positions, and the click listener reads them back under the same ids.
			itemView.setTag(R.id.layout_linear, position);
			itemView.setOnClickListener(this.adapter.clickListener);

			checkBox.setTag(R.id.iv_checkbox, position);
			checkBox.setOnClickListener(this.adapter.clickListener);
			checkBox.setSelected(this.adapter.selectedIds.get(merchant.id) != null);
		}
	}

}
