/*
 * Opens the map screen for the merchant shown in the description tab when the map image is
 * clicked. It first places the merchant's address and coordinates in a shared cache, then starts
 * the activity.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.model.GeoPoint;
import com.valromex.cate.ui.activity.MapViewActivity;
import com.valromex.cate.util.CommonUtil;

class DescMapClickListener implements View.OnClickListener {

    final PictorialDescFragment fragment;

    DescMapClickListener(PictorialDescFragment pictorialDescFragment) {
        this.fragment = pictorialDescFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_view:
                // Both checks are needed, because isMerchantMissing returns false when no detail
                // is loaded at all.
                if (fragment.isActivityDataMissing() || fragment.isMerchantMissing())
                    return;

                GeoPoint position = fragment.activity.loadedDetail.merchant.position;
                if (position != null) {
                    // The location is stored under cache key 23 before the activity starts, and
                    // longitude is passed before latitude.
                    CommonUtil.putCached(23, MapViewActivity.createLocation(fragment.activity.loadedDetail.merchant.address, position.lng, position.lat));
                    fragment.startActivity(MapViewActivity.class);
                }
                break;
        }
    }
}
