/*
 * Positive-button handler for the delete confirmation. It passes the selection to the fragment's
 * requestDelete, then closes the dialog.
 */
package com.valromex.cate.ui.fragment;

import android.content.DialogInterface;
import android.util.SparseArray;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final WishWantGoFragment fragment;
    final SparseArray selection;

    ConfirmDeleteListener(WishWantGoFragment fragment, SparseArray selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The selection is the one captured when confirmDelete built the dialog. It is not read
        // again at click time.
        fragment.requestDelete(selection);
        dialog.dismiss();
    }
}
