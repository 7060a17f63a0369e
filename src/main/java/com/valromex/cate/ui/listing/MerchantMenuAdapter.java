/*
 * Groups and children come from the same list: a group by index into menuItems, a child by index
 * into that node's items. One row layout showing the node name draws both. Out-of-range indexes or
 * missing item lists give null nodes and zero counts rather than exceptions.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.MenuNode;

import java.util.ArrayList;

/**
 * Two-level merchant tag menu: each group is a MenuNode and its children are the node's items.
 */
public class MerchantMenuAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private int layoutRes = R.layout.recyclerview_item_tab_pictorial_menu;
	private ArrayList<MenuNode> menuItems;

	public MerchantMenuAdapter(Context context, ArrayList<MenuNode> menuItems) {
		super();
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so later changes to it show once the list view is told
		// the data changed.
		this.menuItems = menuItems;
	}

	public MenuNode getGroupNode(int groupPosition) {
		// Gives null when groupPosition is at or past the end, e.g. position 3 of a three-group
		// list.
		return menuItems.size() > groupPosition ? menuItems.get(groupPosition) : null;
	}

	public MenuNode getChildNode(int groupPosition, int childPosition) {
		MenuNode group = getGroupNode(groupPosition);
		// Null when the group is missing, has no items list, or has fewer items than childPosition
		// + 1.
		if (group == null || group.items == null || group.items.size() <= childPosition) {
			return null;
		}
		return group.items.get(childPosition);
	}

	private View bindView(MenuNode node, View convertView, ViewGroup parent) {
		// Groups and children inflate the same layout, so a recycled view of either kind fits
		// here; a null node shows an empty name.
		View view = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
		TextView nameView = (TextView) view.findViewById(R.id.tv_menu_name);
		nameView.setText(node != null ? node.name : "");
		return view;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildNode(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so they are not stable across data changes, matching
		// hasStableIds.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return bindView(getChildNode(groupPosition, childPosition), convertView, parent);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		MenuNode group = getGroupNode(groupPosition);
		return group != null && group.items != null ? group.items.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupNode(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return menuItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return bindView(getGroupNode(groupPosition), convertView, parent);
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
