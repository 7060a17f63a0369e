/*
 * Fills the merchant search screen's hot tags from the server. A successful reply replaces hotTags
 * and redraws them, unless the activity is finishing. A failed request does nothing, so any tags
 * already shown stay.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.StringListResponse;

class SearchMerchantHotWordsCallback implements Callback
{
    final SearchMerchantActivity activity;
    
    SearchMerchantHotWordsCallback(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void failure(RetrofitError error) 
    {
        
    }
    
    @Override
    public void success(Object arg0, Response arg1)
    {
        onHotWordsLoaded((StringListResponse) arg0, arg1);
    }

    void onHotWordsLoaded(StringListResponse response, Response notUsed)
    {
        if(!activity.isFinishing() && response != null && response.isSuccess()) {
            activity.hotTags = response.model;
            activity.showHotTags();
        }
    }
}
