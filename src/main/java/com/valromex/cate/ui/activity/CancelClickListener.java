/*
 * Negative button of the delete-address confirmation. It only dismisses the dialog and leaves the
 * address list and the activity untouched.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final AddressManagementActivity activity;
	
	CancelClickListener(AddressManagementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭删除地址的弹框
        dialog.dismiss();
	}

}
