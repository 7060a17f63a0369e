/*
 * Logs the account out through AccountHelper when the logout dialog is confirmed, then closes the
 * dialog.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

import com.valromex.cate.AccountHelper;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final PersonalFragment fragment;

    LogoutConfirmListener(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountHelper.logout(fragment.activity);
        dialog.dismiss();
    }
}
