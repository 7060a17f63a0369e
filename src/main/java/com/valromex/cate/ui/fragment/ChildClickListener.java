/*
 * Handles a tap on a child row in the drawer's category list. The tapped node's name becomes the
 * category filter, each registered tab-change listener is told with 0, and the drawer closes.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.valromex.cate.model.MenuNode;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final MainHomeFragmentActivity activity;

    ChildClickListener(MainHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Without a category adapter there is no node to read, so the tap only closes the drawer.
        if (activity.categoryAdapter != null) {
            MenuNode m = activity.categoryAdapter.getChildNode(groupPosition, childPosition);
            if (m != null) {
                activity.setFilterCategory(m.name);
                for (OnTabChangeListener l : activity.resultListeners) l.onResult(0);
            }
        }
        // The menu closes even if the node is null.
        activity.closeDrawerIfOpen();
        // Returning false leaves the click to the list's default handling.
        return false;
    }
}
