/*
 * Runs a pictorial search when the keyboard's search action fires. The keyboard is always hidden,
 * and a search from 0 starts only for a non-empty input.
 */
package com.valromex.cate.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchPictorialEditorListener implements TextView.OnEditorActionListener
{
    final SearchPictorialActivity activity;
    
    SearchPictorialEditorListener(SearchPictorialActivity activity)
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
                activity.searchPictorials(0, activity.searchInput.getText().toString(), true);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
