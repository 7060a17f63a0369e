/*
 * Handles the cancel button on ECShopSearchActivity by calling onBackPressed; clicks from any
 * other view id fall through the switch and do nothing.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class SearchCancelClickListener implements View.OnClickListener {

	final ECShopSearchActivity activity;
	
	SearchCancelClickListener(ECShopSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
            	activity.onBackPressed();
            }
            break;
        }
	}

}
