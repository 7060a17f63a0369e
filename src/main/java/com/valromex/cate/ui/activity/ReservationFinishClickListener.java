/*
 * Handles taps on the reservation-finished screen: opening the order detail, returning to the home
 * page, or going back.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.util.CommonUtil;

class ReservationFinishClickListener implements View.OnClickListener
{
	final ReservationFinishActivity activity;
	
	ReservationFinishClickListener(ReservationFinishActivity ac)
	{
		activity = ac;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
			case R.id.tv_order_desc:
			    // The detail page opens only when the activity holds an order. The order's model
			    // is cached under key 1 before the page starts, and with no order the tap does
			    // nothing.
			    if(activity.order != null) {
			        CommonUtil.putCached(1, activity.order.model);
		            activity.startPage(ReservationDescActivity.class);
			    }
			    break;
			case R.id.tv_back_pagehome:
			    activity.startPage(MainHomeFragmentActivity.class);
			    break;
			case R.id.ivTopLeftImg:
			    activity.onBackPressed();
			default:
				break;
		}
	}
}
