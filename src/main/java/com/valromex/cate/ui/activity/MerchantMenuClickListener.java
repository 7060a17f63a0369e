/*
 * Click handler for the menu screen whose only handled id is the top-left back image; other ids
 * are ignored.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class MerchantMenuClickListener implements View.OnClickListener {
    final MerchantMenuActivity activity;

    MerchantMenuClickListener(MerchantMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
        }
    }
}
