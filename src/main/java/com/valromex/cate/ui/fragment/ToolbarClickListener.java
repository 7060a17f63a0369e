/*
 * Routes toolbar clicks by view id for MerchantHomeFragment: the top-right image toggles the host
 * activity's drawer, the top-left image opens SearchMerchantActivity, and any other id is ignored.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.ui.activity.SearchMerchantActivity;

class ToolbarClickListener implements View.OnClickListener {

	final MerchantHomeFragment owner;

	ToolbarClickListener(MerchantHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivTopRightImg:
				owner.activity.toggleDrawer();
				break;
			case R.id.ivTopLeftImg:
				owner.startActivity(SearchMerchantActivity.class);
				break;
			default:
				break;
		}
	}
	
}
