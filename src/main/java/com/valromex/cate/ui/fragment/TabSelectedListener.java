package com.valromex.cate.ui.fragment;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final PictorialDetailFragmentActivity activity;

    TabSelectedListener(
            PictorialDetailFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab switches are ignored until the switcher exists. The tab position indexes tabTitles, so
        // the two must keep the same order.
        if (activity.tabSwitcher != null)
            activity.tabSwitcher.setCurrentTag(activity.tabTitles[tab.getPosition()]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
