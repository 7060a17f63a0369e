/*
 * On the keyboard's search action, hides the input method for the search box. If the box has text,
 * it also sets showingHistory to false; empty text keeps history showing.
 */
package com.valromex.cate.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final ECShopSearchActivity activity;
	
	SearchEditorActionListener(ECShopSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            activity.hideInputMethodManager(activity.searchEditText);

            //在搜索的时候，隐藏历史搜索展示界面
            if (!TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
            	activity.showingHistory = false;
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
	}

}
