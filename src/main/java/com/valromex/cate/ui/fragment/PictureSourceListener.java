/*
 * Starts the chosen avatar source from the picture-source dialog and then closes the dialog.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnThreeArgButtonListener;

class PictureSourceListener implements OnThreeArgButtonListener {

    final PersonalFragment fragment;

    PictureSourceListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which, int position) {
        // Item 0 picks from the gallery and item 1 opens the camera; any other index only closes
        // the dialog.
        if (which == 0) {
            fragment.pickPhoto();
        } else if (which == 1) {
            fragment.takePhoto();
        }
        dialog.dismiss();
    }
}
