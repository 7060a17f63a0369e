/*
 * When run, turns showingHistory off if the search box of ECShopSearchActivity is empty; non-empty
 * text leaves the flag as it is.
 */
package com.valromex.cate.ui.activity;

import android.text.TextUtils;

class ClearSearchRunnable implements Runnable {

	final ECShopSearchActivity activity;

	ClearSearchRunnable(ECShopSearchActivity activity) {
        this.activity = activity;
    }

	@Override
    public void run() {
        if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
        	activity.showingHistory = false;
        }
    }
}
