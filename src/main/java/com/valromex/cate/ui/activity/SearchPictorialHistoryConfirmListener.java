package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the pictorial clear-history dialog; wipes stored search records.
 */
class SearchPictorialHistoryConfirmListener implements DialogInterface.OnClickListener
{
    final SearchPictorialHistoryClickListener listener;
    
    SearchPictorialHistoryConfirmListener(SearchPictorialHistoryClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // historyAdapter must be set here; this path has no null check.
        listener.activity.historyAdapter.clearRecords();
    }
}
