/*
 * Dialog button handler that sets all three picked area indices back to -1 and closes the dialog.
 * AddressPickListener reads -1 as the third level not yet chosen.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class AddressResetListener implements OnButtonClickListener {

	final AddressAddedActivity activity;
	
	AddressResetListener(AddressAddedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(DialogInterface dialog, int which) {
		//清空记录的所有的临时值
		activity.firstLevelIndex = activity.secondLevelIndex = activity.thirdLevelIndex 
				= -1;
		//关闭对话框
        dialog.dismiss();
	}

}
