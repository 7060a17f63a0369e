/*
 * Runs a merchant search when the keyboard's search action fires. The keyboard is hidden in every
 * case, but a search from page 1 starts only if the input is not empty.
 */
package com.valromex.cate.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchMerchantEditorListener implements TextView.OnEditorActionListener
{
    final SearchMerchantActivity activity;
    
    SearchMerchantEditorListener(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideInputMethodManager(activity.searchInput);
            if(!TextUtils.isEmpty(activity.searchInput.getText().toString())) {
                activity.lastPageLoaded = false;
                activity.searchMerchants(1, activity.searchInput.getText().toString(), true);
            }
        }
        // Returning false marks the action as not consumed, so the editor still applies its
        // default handling.
        return false;
    }
}
