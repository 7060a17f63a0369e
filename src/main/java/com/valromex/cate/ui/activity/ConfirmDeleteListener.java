/*
 * Positive button of the delete-address confirmation. It starts the delete operation (mode 2) for
 * the stored list position, which AddressOperationCallback later removes locally, then closes the
 * dialog.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final AddressManagementActivity activity;
	final int position;
	
	ConfirmDeleteListener(AddressManagementActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//删除指定位置的地址对象
		activity.operateAddress(2, position);
        //关闭删除弹框
        dialog.dismiss();
	}

}
