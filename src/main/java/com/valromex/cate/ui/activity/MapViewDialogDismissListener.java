/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, without touching
 * the activity.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class MapViewDialogDismissListener implements OnButtonClickListener {
    final MapViewActivity activity;

    MapViewDialogDismissListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
