/*
 * Handles a tap on a group row of the drawer's expandable list, which shows either the channel
 * adapter or the category adapter. The active one is found by comparing the list's current adapter
 * to each of them by identity. A matching tap sets the filter, tells each tab-change listener with
 * 0 and closes the drawer.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.valromex.cate.model.ChannelIcon;
import com.valromex.cate.model.MenuNode;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MainHomeFragmentActivity activity;

    GroupClickListener(MainHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.channelAdapter == activity.expandableListView.getExpandableListAdapter()) {
            ChannelIcon channel = activity.channelAdapter.getMenuItem(groupPosition);
            if (channel != null) {
                // Group 0 stands for every channel, so it sets the filter "All" instead of that
                // item's name.
                activity.setFilterChannel(groupPosition == 0 ? "All" : channel.name);
                for (OnTabChangeListener l : activity.resultListeners) l.onResult(0);
                activity.closeDrawerIfOpen();
            }
        } else if (activity.categoryAdapter == activity.expandableListView.getExpandableListAdapter()) {
            MenuNode m = activity.categoryAdapter.getGroupNode(groupPosition);
            // Only a group with no children filters, with group 0 again meaning "All". A group
            // with children falls through to return false, so the list expands or collapses it
            // instead.
            if (m != null && (m.items == null || m.items.size() == 0)) {
                activity.setFilterCategory(groupPosition == 0 ? "All" : m.name);
                for (OnTabChangeListener l : activity.resultListeners) l.onResult(0);
                activity.closeDrawerIfOpen();
            }
        }
        // Returning false keeps the default expand and collapse behaviour for every group tap.
        return false;
    }
}
