/*
 * Dispatches clicks on the merchant detail screen by view id. Want-go and been-to pass 0 and 1 to
 * toggleCollect, the same type MerchantDescFavouriteCallback checks. Those two toggles first pass
 * checkLogin, which sends logged-out users to the login screen. The menu and reservation links
 * store the merchant id under cache key 1 before opening their screens.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;

class MerchantDescClickListener implements View.OnClickListener {
    final MerchantDescActivity activity;

    MerchantDescClickListener(MerchantDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.tv_want_go:
                // checkLogin returns false after opening the login page, so no toggle request is
                // made then.
                if (activity.checkLogin()) activity.toggleCollect(0);
                break;
            case R.id.tv_been_to:
                if (activity.checkLogin()) activity.toggleCollect(1);
                break;
            case R.id.tv_phone:
                activity.showCallDialog();
                break;
            case R.id.tv_menu:
                // Until merchant details have loaded, merchant is null and the link does nothing.
                if (activity.merchant != null) {
                    CommonUtil.putCached(1, activity.merchant.id);
                    activity.startPage(MerchantMenuActivity.class);
                }
                break;
            case R.id.tv_reservation:
                // The reservation screen reads the merchant id from the same key.
                if (activity.merchant != null) {
                    CommonUtil.putCached(1, activity.merchant.id);
                    activity.startPage(ReservationActivity.class);
                }
                break;
        }
    }
}
