/*
 * Click handler for the web view screen: only the top-left image reacts, acting as back, and every
 * other view is ignored.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class WebViewClickListener implements View.OnClickListener
{
	final WebViewActivity activity;
	
	WebViewClickListener(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
			case R.id.ivTopLeftImg:
				activity.onBackPressed();
				break;
			default:
				break;
		}
	}
}
