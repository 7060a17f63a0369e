/*
 * Dialog button handler that dismisses the dialog for any button; the activity reference is stored
 * but unused here.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class MapViewDismissListener implements OnButtonClickListener {
    final MapViewActivity activity;

    MapViewDismissListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
