/*
 * Feeds ChannelIcon entries to an ExpandableListView as groups only. Every group reports zero
 * children, so the child methods return null or 0 and only getGroupView draws rows. Group rows are
 * inflated from the tab menu layout, and a MenuViewHolder is kept in each view's tag so a recycled
 * convertView reuses its looked-up views. The holder reads imageOptions from here when loading
 * icons.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.ChannelIcon;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MenuListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * Display options shared by all rows, caching loaded icons both in memory and on disk.
	 */
	DisplayImageOptions imageOptions= new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.build();
	private int layoutRes = R.layout.recyclerview_item_tab_pictorial_menu;
	/**
	 * The caller's list reference is stored as is, so later changes made by the caller show up
	 * once the list view refreshes.
	 */
	private ArrayList<ChannelIcon> menuItems;

	public MenuListAdapter(Context context, ArrayList<ChannelIcon> menuItems) {
		super();
		inflater = LayoutInflater.from(context);
		this.menuItems = menuItems;
	}

	public View createView(ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row layout params suited to the
		// parent without adding it.
		return inflater.inflate(layoutRes, parent, false);
	}

	public ChannelIcon getMenuItem(int i) {
		// Gives null for an index at or past the end.
		return menuItems.size() > i ? menuItems.get(i) : null;
	}
	
	public Object getChildItem(int groupPosition, int childPosition) {
		return null;
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getMenuItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return menuItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group reports id 0; hasStableIds returns false, so the list does not depend on
		// these ids.
		return 0;
	}


	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		View view = null;

		// On first use the row is inflated and its holder cached in the tag; on reuse the cached
		// holder is taken back from the tag.
		if (convertView == null) {
			view = createView(parent);
			holder = new MenuViewHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.ids_icon);
			holder.nameView = (TextView)view.findViewById(R.id.tv_menu_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MenuViewHolder)view.getTag();
		}
		holder.bindMenu(groupPosition);

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
