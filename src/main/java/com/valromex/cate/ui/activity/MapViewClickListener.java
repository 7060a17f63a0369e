/*
 * Dispatches clicks on the map screen by view id: back, the navigation menu, and re-centering on
 * the user's location.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class MapViewClickListener implements View.OnClickListener {
    final MapViewActivity activity;

    MapViewClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.iv_navigation:
                // The menu only opens once a shop location is known.
                if (activity.shopLocation != null) {
                    activity.showNavigationMenu();
                }
                break;
            case R.id.ids_icon:
                // Clearing isFirstFix makes MapViewLocationListener forward later fixes to the map
                // so the location dot is drawn.
                activity.isFirstFix = false;
                activity.setupLocation();
                break;
        }
    }
}
