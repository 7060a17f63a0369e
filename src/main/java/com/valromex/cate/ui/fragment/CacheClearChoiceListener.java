/*
 * Handles a choice in the clear-cache options dialog: the first item starts a background clear,
 * and any choice closes the dialog.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnThreeArgButtonListener;

class CacheClearChoiceListener implements OnThreeArgButtonListener {

    final PersonalFragment fragment;

    CacheClearChoiceListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which, int position) {
        if (which == 0) {
            // Clearing the disk cache touches files, so it runs on a new thread, and the toast
            // comes back through the fragment's handler.
            new Thread(new CacheClearTask(this)).start();
        }
        dialog.dismiss();
    }
}
