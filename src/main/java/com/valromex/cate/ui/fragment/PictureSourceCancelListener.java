/*
 * Closes the picture-source dialog from its negative button without choosing a source.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class PictureSourceCancelListener implements OnButtonClickListener {

    final PersonalFragment fragment;

    PictureSourceCancelListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
