/*
 * Closes the clear-cache options dialog when its negative button is pressed, with no other effect.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class CacheClearCancelListener implements OnButtonClickListener {

    final PersonalFragment fragment;

    CacheClearCancelListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
