/*
 * Three-argument button handler for a reservation choice dialog. The clicked position which
 * becomes the selected choice of the field named by dialogType, then the dialog closes. The item
 * argument is not read.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnThreeArgButtonListener;

class ReservationOptionListener implements OnThreeArgButtonListener
{
	final ReservationActivity activity;
	final int dialogType;
	
	ReservationOptionListener(ReservationActivity activity, int dialogType)
	{
		this.activity = activity;
		this.dialogType = dialogType;
	}
    @Override
    public void onButtonClick(DialogInterface dialog, int which, int item)
    {
        activity.showSelectedChoice(dialogType, which);
        dialog.dismiss();
    }
}
