package com.valromex.cate.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.valromex.cate.model.ChannelIcon;
import com.valromex.cate.model.MenuNode;

/**
 * Picks a channel or category from the menu. Which one depends on the adapter that is set on the
 * list.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MainHomeFragmentActivity activity;

    GroupClickListener(MainHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.channelAdapter == activity.menuList.getExpandableListAdapter()) {
            ChannelIcon _c = activity.channelAdapter.getChannel(groupPosition);
            if (activity.pictorialFragment != null && _c != null) {
                // Group 0 always stands for "All", whatever its name.
                activity.selectChannel(groupPosition == 0 ? "All" : _c.name);
                activity.pictorialFragment.loadPage(0);
                activity.closeMenu();
            }
        } else if (activity.categoryAdapter == activity.menuList.getExpandableListAdapter()) {
            MenuNode m = activity.categoryAdapter.getGroupNode(groupPosition);
            // Only groups without children load here; groups with children are left to expand.
            if (m != null && activity.pictorialFragment != null && (m.items == null || m.items.size() == 0)) {
                activity.selectCategory(groupPosition == 0 ? "All" : m.name);
                activity.pictorialFragment.loadPage(0);
                activity.closeMenu();
            }
        }
        // Returning false lets the list carry on with its default expand and collapse.
        return false;
    }
}
