/*
 * Switches the pictorial search list back to history when the input is emptied. An empty text
 * resets lastPageLoaded, clears the results, puts the history adapter back and refreshes the empty
 * state. Non-empty edits change nothing.
 */
package com.valromex.cate.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchPictorialTextWatcher implements TextWatcher
{
    final SearchPictorialActivity activity;
    
    SearchPictorialTextWatcher(SearchPictorialActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        if(s.length() == 0) {
            activity.lastPageLoaded = false;
            if(activity.resultAdapter != null) {
                activity.resultAdapter.clear();
            }
            // Comparing against the history adapter itself means the adapter is set only once. No
            // decoration needs removing, because the pictorial results never add one.
            if(activity.historyAdapter != null && activity.recyclerView.getAdapter() != activity.historyAdapter) {
                activity.recyclerView.setAdapter(activity.historyAdapter);
            }
            activity.updateEmptyState();
        }
    }
}
