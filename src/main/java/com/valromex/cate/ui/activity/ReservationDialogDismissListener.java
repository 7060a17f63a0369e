/*
 * Button handler for a dialog on the reservation screen that only dismisses the dialog. It
 * implements the project's own OnButtonClickListener rather than the platform's dialog listener.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

import com.valromex.cate.widget.OnButtonClickListener;

class ReservationDialogDismissListener implements OnButtonClickListener
{
	final ReservationActivity activity;
	
	ReservationDialogDismissListener(ReservationActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onButtonClick(DialogInterface dialog, int which)
	{
        dialog.dismiss();
    }
}
