/*
 * Maps a tap on one of the bottom tab views to a title in MainHomeFragmentActivity.TAB_TITLES. It
 * then marks the view selected through selectTab and switches tabSwitcher to the same tag. Any
 * view id not listed falls back to the first title.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.user.UserManager;

class TabClickListener implements View.OnClickListener {
    final MainHomeFragmentActivity activity;

    TabClickListener(MainHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tab;
        switch (v.getId()) {
            case R.id.tv_cate_pictorial:
                tab = MainHomeFragmentActivity.TAB_TITLES[0];
                break;
            case R.id.tv_cate_recommend:
                tab = MainHomeFragmentActivity.TAB_TITLES[1];
                break;
            case R.id.tv_cate_personal:
                // The personal button opens TAB_TITLES[2] when logged in and TAB_TITLES[3] otherwise.
                if (UserManager.getInstance().isLoggedIn()) {
                    tab = MainHomeFragmentActivity.TAB_TITLES[2];
                } else {
                    tab = MainHomeFragmentActivity.TAB_TITLES[3];
                }
                break;
            default:
                tab = MainHomeFragmentActivity.TAB_TITLES[0];
                break;
        }
        // The view is marked selected before the switch, and both calls get the same title so the
        // highlight and the shown tab stay in step.
        activity.selectTab(v, tab);
        activity.tabSwitcher.setCurrentTag(tab);
    }
}
