/*
 * Negative button of the clear-history dialog: it closes the dialog and keeps the merchant search
 * history as it was.
 */
package com.valromex.cate.ui.activity;

import android.content.DialogInterface;

class SearchMerchantHistoryCancelListener implements DialogInterface.OnClickListener
{
    final SearchMerchantHistoryClickListener listener;
    
    SearchMerchantHistoryCancelListener(SearchMerchantHistoryClickListener l)
    {
        listener = l;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
