/*
 * Closes the logout confirmation dialog without logging out.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final PersonalFragment fragment;

    LogoutCancelListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
