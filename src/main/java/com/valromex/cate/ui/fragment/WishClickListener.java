/*
 * Click handler for the wish screen's header. The back image goes back through the activity, and
 * the two tab labels switch between its tabs by title. Other ids are ignored.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;

class WishClickListener implements View.OnClickListener {
    final WishFragmentActivity activity;

    WishClickListener(WishFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.tv_want_go:
                // tabTitles[0] is the want-go tab and tabTitles[1] the been-to tab.
                activity.selectTab(activity.tabTitles[0]);
                break;
            case R.id.tv_been_to:
                activity.selectTab(activity.tabTitles[1]);
                break;
        }
    }
}
