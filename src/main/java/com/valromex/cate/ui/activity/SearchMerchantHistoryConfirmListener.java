package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the clear-history dialog; wipes the stored search records.
 */
class SearchMerchantHistoryConfirmListener implements DialogInterface.OnClickListener
{
    final SearchMerchantHistoryClickListener listener;
    
    SearchMerchantHistoryConfirmListener(SearchMerchantHistoryClickListener l)
    {
        listener = l;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // historyAdapter must be set here; unlike other paths this one has no null check.
        listener.activity.historyAdapter.clearRecords();
    }
}
