/*
 * Negative button of the pictorial clear-history dialog: it closes the dialog and keeps the saved
 * search history unchanged.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class SearchPictorialHistoryCancelListener implements DialogInterface.OnClickListener
{
    final SearchPictorialHistoryClickListener listener;
    
    SearchPictorialHistoryCancelListener(SearchPictorialHistoryClickListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
