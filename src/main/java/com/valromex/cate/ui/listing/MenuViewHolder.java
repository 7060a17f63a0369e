/*
 * Holds the name and icon views of one menu row. bindMenu fills them from the adapter's entry at
 * that position, loading the icon URL through the shared ImageLoader with the adapter's caching
 * options.
 */
package com.valromex.cate.ui.listing;

import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.model.ChannelIcon;
import com.nostra13.universalimageloader.core.ImageLoader;

class MenuViewHolder {
	TextView nameView;
	ImageView icon;
	final MenuListAdapter owner;

	MenuViewHolder(MenuListAdapter adapter) {
		super();
		owner = adapter;
	}

	public void bindMenu(int position) {
		ChannelIcon item = owner.getMenuItem(position);
		// An out-of-range position leaves the row's views unchanged.
		if (item != null) {
			nameView.setText(item.name);
			ImageLoader.getInstance().displayImage(item.icon, 
					icon, owner.imageOptions);
		}
	}
}
