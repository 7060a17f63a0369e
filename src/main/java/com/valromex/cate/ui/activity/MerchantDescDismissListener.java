/*
 * Dialog button handler that only dismisses the dialog, leaving the activity as it was.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class MerchantDescDismissListener implements DialogInterface.OnClickListener {
    final MerchantDescActivity activity;

    MerchantDescDismissListener(MerchantDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
