/*
 * Click handler for the wish list's command bar, shared by the select-all, delete and command
 * views that bindViews wires up. Any other view id does nothing.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;

class WantGoClickListener implements View.OnClickListener {
    final WishWantGoFragment fragment;

    WantGoClickListener(WishWantGoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checked:
                if (fragment.adapter != null) {
                    // Without an adapter there is nothing to select, so the tap is ignored.
                    fragment.adapter.toggleSelectAll();
                }
                break;
            case R.id.tv_delete:
                fragment.confirmDelete();
                break;
            case R.id.tv_cate_cmd:
                // Result code 999 is set before going back so that it is the result the opening
                // page receives.
                fragment.host.setResult(999);
                fragment.host.onBackPressed();
                break;
        }
    }
}
