/*
 * Reacts to taps in the merchant search history list. The clear entry opens a confirmation dialog
 * whose two buttons are built from this listener. Any other entry puts its keyword in the input
 * and searches from page 1.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.R;
import com.valromex.cate.ui.listing.ItemClickCallback;

class SearchMerchantHistoryClickListener implements ItemClickCallback<String>
{
    final SearchMerchantActivity activity;
    
    SearchMerchantHistoryClickListener(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(String keyword, int position)
    {
        // position -1 with no keyword is the "clear history" entry
        if(position == -1 && keyword == null) {
            new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle(R.string.clear_history_record)
                .setPositiveButton(R.string.confirm, new SearchMerchantHistoryConfirmListener(this))
                .setNegativeButton(R.string.cancel, new SearchMerchantHistoryCancelListener(this))
                .show();
        } else {
            // This branch calls keyword.length(), so every entry except the clear one must carry a
            // non-null keyword.
            activity.searchInput.setText(keyword);
            activity.searchInput.setSelection(keyword.length());
            activity.hideInputMethodManager(activity.searchInput);
            activity.lastPageLoaded = false;
            activity.searchMerchants(1, activity.searchInput.getText().toString(), true);
        }
    }
}
