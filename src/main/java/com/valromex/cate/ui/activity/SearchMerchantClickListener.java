/*
 * Handles taps on the merchant search screen: cancel leaves the screen, and tapping a hot tag runs
 * a search for that tag's text.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class SearchMerchantClickListener implements View.OnClickListener
{
    final SearchMerchantActivity activity;
    
    SearchMerchantClickListener(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId()) {
            case R.id.tv_cancel:
                activity.onBackPressed();
                break;
            case R.id.tv_name:
                // The tag view carries its index into hotTags under the tv_name id. The keyword is
                // copied into the input, the caret is put at its end and the keyboard is hidden
                // before the search runs.
                int pos = (Integer) v.getTag(R.id.tv_name);
                String keyword = activity.hotTags.get(pos);
                activity.searchInput.setText(keyword);
                activity.searchInput.setSelection(keyword.length());
                activity.hideInputMethodManager(activity.searchInput);
                activity.lastPageLoaded = false;
                // lastPageLoaded is reset so that scroll paging can run again, and the search
                // restarts at page 1 with the flag true, the same call the editor and history
                // paths make.
                activity.searchMerchants(1, activity.searchInput.getText().toString(), true);
                break;
            default:
                break;
        }
    }
}
