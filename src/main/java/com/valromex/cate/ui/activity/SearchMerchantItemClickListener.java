/*
 * Opens a merchant from the search results. The tapped merchant's id is cached under key 1 and the
 * merchant detail page is started, while a null item is ignored.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.model.MerchantSummary;
import com.valromex.cate.ui.listing.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

class SearchMerchantItemClickListener implements ItemClickCallback<MerchantSummary>
{
    final SearchMerchantActivity activity;
    
    SearchMerchantItemClickListener(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(MerchantSummary item, int position)
    {
        if(item != null) {
            CommonUtil.putCached(1, item.id);
            activity.startPage(MerchantDescActivity.class);
        }
    }
}
