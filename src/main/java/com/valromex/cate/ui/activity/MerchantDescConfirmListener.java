/*
 * Confirm button handler that dials the merchant's phone number through PermissionUtils and then
 * closes the dialog.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.util.PermissionUtils;

class MerchantDescConfirmListener implements DialogInterface.OnClickListener {
    final MerchantDescActivity activity;

    MerchantDescConfirmListener(MerchantDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.callPhone(activity, activity.merchant.phone);
        dialog.dismiss();
    }
}
