/*
 * Negative-button handler for the delete confirmation. It only closes the dialog and leaves the
 * selection and list untouched.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final WishWantGoFragment fragment;

    CancelDeleteListener(WishWantGoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
