/*
 * Dialog button handler that only closes its dialog and leaves the reservation detail screen as it
 * is.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class ReservationDescDismissListener implements DialogInterface.OnClickListener
{
	final ReservationDescActivity activity;
	
	ReservationDescDismissListener(ReservationDescActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
