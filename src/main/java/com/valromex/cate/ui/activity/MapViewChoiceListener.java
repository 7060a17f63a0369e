/*
 * Handles the choice from the map's navigation menu. Item 0 opens navigation to the shop, and item
 * 1 opens a route from the user's location to it. The dialog closes whatever was chosen, and the
 * theme argument is not read.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnThreeArgButtonListener;

class MapViewChoiceListener implements OnThreeArgButtonListener {
    final MapViewActivity activity;

    MapViewChoiceListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which, int theme) {
        if (which == 0) {
            activity.openNavigation(activity.shopLocation);
        } else if (which == 1) {
            // userLocation stays null until a successful fix has arrived.
            activity.openRoute(activity.userLocation, activity.shopLocation);
        }
        // Dismisses for every which value, including ones outside 0 and 1.
        dialog.dismiss();
    }
}
