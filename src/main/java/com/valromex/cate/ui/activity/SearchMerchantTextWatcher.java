/*
 * Switches the merchant search list back to history when the input is emptied. An empty text
 * resets lastPageLoaded, clears the results, restores the history adapter without the result
 * decoration and refreshes the empty state. Non-empty edits change nothing.
 */
package com.valromex.cate.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.valromex.cate.ui.listing.SearchRecordAdapter;

class SearchMerchantTextWatcher implements TextWatcher
{
    final SearchMerchantActivity activity;
    
    SearchMerchantTextWatcher(SearchMerchantActivity activity)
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
            // Checking the adapter type means the decoration is removed only once, matching the
            // single add made by the result callback.
            if(activity.historyAdapter != null && !(activity.recyclerView.getAdapter() instanceof SearchRecordAdapter)) {
                activity.recyclerView.removeItemDecoration(activity.itemDecoration);
                activity.recyclerView.setAdapter(activity.historyAdapter);
            }
            activity.updateEmptyState();
        }
    }
}
