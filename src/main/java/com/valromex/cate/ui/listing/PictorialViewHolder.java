/*
 * Binds one pictorial row. It sizes the row with the adapter's shared layout params, tags the icon
 * with its position for PictorialClickListener, and loads the banner cover with the adapter's
 * options and image listener.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

class PictorialViewHolder extends RecyclerView.ViewHolder {
	final SearchPictorialAdapter adapter;
	View iconView;

	public PictorialViewHolder(SearchPictorialAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		iconView = itemView.findViewById(R.id.ids_icon);
	}

	public void bind(int position) {
		Banner item = this.adapter.getItem(position);
		if (item != null) {
			// The params stay null until setData receives an ImageSize; the reference check avoids
			// reapplying the same object on every bind.
			if (this.adapter.itemLayoutParams != null && this.adapter.itemLayoutParams != itemView.getLayoutParams()) {
				itemView.setLayoutParams(this.adapter.itemLayoutParams);
			}
			// The position is refreshed on each bind because recycled holders move to new
			// positions.
			iconView.setTag(R.id.ids_icon, position);
			iconView.setOnClickListener(this.adapter.clickListener);
			ImageLoader.getInstance().displayImage(item.cover, new ViewSetNullAware(iconView),	this.adapter.displayOptions, this.adapter.imageListener);
		}
	}
}
