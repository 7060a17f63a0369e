package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;

/**
 * Handles the back button and the two tab buttons in the wish screen.
 */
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
                // tabTags[0] is the want-go tab and tabTags[1] the been-to tab.
                activity.switchTab(activity.tabTags[0]);
                break;
            case R.id.tv_been_to:
                activity.switchTab(activity.tabTags[1]);
                break;
        }
    }
}
