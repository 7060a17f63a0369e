/*
 * Dispatches each tappable row of the profile tab by view id: the three protected entries run only
 * when fragment.checkLogin() returns true, and the rest call the fragment or start activities
 * directly.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.ui.activity.AboutActivity;
import com.valromex.cate.ui.activity.AddressManagementActivity;

/**
 * Routes the profile screen's taps. The avatar, wish and address entries need a login, while the
 * others work without one.
 */
class PersonalClickListener implements View.OnClickListener {

    final PersonalFragment fragment;

    PersonalClickListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ids_icon:
                if (fragment.checkLogin()) {
                    fragment.showPictureSourceDialog();
                }
                break;
            case R.id.tv_wish_order:
                if (fragment.checkLogin()) {
                    // Request code 21 identifies the wish screen's result to whoever handles it;
                    // PersonalFragment's onActivityResult has no branch for 21.
                    fragment.startActivityForResult(WishFragmentActivity.class, 21);
                }
                break;
            case R.id.tv_address:
                if (fragment.checkLogin()) {
                    fragment.startActivity(AddressManagementActivity.class);
                }
                break;
            case R.id.tv_clear_cache:
                // Clearing the cache and logging out are offered even when checkLogin would fail.
                fragment.showClearCacheDialog();
                break;
            case R.id.tv_about:
                fragment.startActivity(AboutActivity.class);
                break;
            case R.id.tv_logout:
                fragment.showLogoutDialog();
                break;
        }
    }
}
