/*
 * Dispatches taps on the reservation detail screen: the cancel button opens the confirmation
 * dialog, and the top-left image acts as back.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class ReservationDescClickListener implements View.OnClickListener
{
	final ReservationDescActivity activity;
	
	ReservationDescClickListener(ReservationDescActivity ac)
	{
		activity = ac;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
			case R.id.tv_cancel:
				activity.showCancelDialog();
				break;
			case R.id.ivTopLeftImg:
				activity.onBackPressed();
				break;
			default:
				break;
		}
	}

}
