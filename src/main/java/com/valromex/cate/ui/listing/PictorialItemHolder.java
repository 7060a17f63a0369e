/*
 * Binds one banner row: it applies the adapter's shared size, tags the icon with the row's adapter
 * position for the click listener, and loads the cover image into the icon view.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

class PictorialItemHolder extends RecyclerView.ViewHolder {
	final PictorialAdapter owner;
	View iconView;

	public PictorialItemHolder(PictorialAdapter adapter, View view) {
		super(view);
		owner = adapter;
		iconView = view.findViewById(R.id.ids_icon);
	}
	
	public void bindItem(int position) {
		Banner item = owner.getListItem(position);
		if (item != null) {
			// The reference check calls setLayoutParams only when the adapter has built new params
			// or the row still has different ones.
			if (owner.itemParams != null && owner.itemParams != itemView.getLayoutParams()) {
				itemView.setLayoutParams(owner.itemParams);
			}
			// This is the adapter position, not the list index; the click listener passes it to
			// getListItem, which subtracts the header.
			iconView.setTag(R.id.ids_icon, Integer.valueOf(position));
			iconView.setOnClickListener(owner.clickListener);
			// The shared ImageLoadListener sets a placeholder background when loading starts and
			// the loaded bitmap as the background when it completes.
			ImageLoader.getInstance().displayImage(item.cover, new ViewSetNullAware(iconView), owner.imageOptions, owner.imageListener);
		}
	}
}
