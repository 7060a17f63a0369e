/*
 * Applies one batch of pictorial search results. Batches are asked for by the id of the last
 * loaded item, not by page number, and 0 marks the first batch. A first batch replaces the
 * adapter's data and later batches append to it. Every outcome clears searchCallback and dismisses
 * the loading dialog.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.ui.listing.SearchPictorialAdapter;

class SearchPictorialResultCallback implements Callback
{
    final SearchPictorialActivity activity;
    /**
     * The id this batch follows; 0 means a new search.
     */
    final int lastId;
    final String keyword;
    
    SearchPictorialResultCallback(SearchPictorialActivity activity, int lastId, String keyword)
    {
        this.activity = activity;
        this.lastId = lastId;
        this.keyword = keyword;
    }
    
    /**
     * A failed search shows no error and only releases the callback and the dialog.
     */
    @Override
    public void failure(RetrofitError error) {
        activity.searchCallback = null;
        activity.dismissDialog();
    }
    
    @Override
    public void success(Object arg0, Response arg1) {
        onResultLoaded((PictorialResponse) arg0, arg1);
    }
    
    void onResultLoaded(PictorialResponse response, Response notUsed) {
        if(!activity.isFinishing() && response != null && response.isSuccess() && response.model != null) {
            if(activity.resultAdapter != null) {
                // a page shorter than 15 items is the last one
                if(response.model.list == null) {
                    // A missing list counts as the end of the results.
                    activity.lastPageLoaded = true;
                } else {
                    activity.lastPageLoaded = response.model.list.size() < 15;
                }
                if(lastId == 0) {
                    // imageSize and the cover size come only with the first batch, and item clicks depend on
                    // imageSize.
                    activity.imageSize = response.model.imageSize;
                    activity.resultAdapter.setData(activity, response.model.coverSize, response.model.list, !activity.lastPageLoaded);
                } else {
                    activity.resultAdapter.appendItems(response.model.list, !activity.lastPageLoaded);
                }
                // The result adapter is set only when another adapter is showing, and no item
                // decoration is added here, unlike the merchant search.
                if(!(activity.recyclerView.getAdapter() instanceof SearchPictorialAdapter)) {
                    activity.recyclerView.setAdapter(activity.resultAdapter);
                }
                if(activity.historyAdapter != null) {
                    // The keyword is recorded on every successful batch, not just the first one.
                    activity.historyAdapter.addRecord(keyword);
                }
                activity.updateEmptyState();
            }
        }
        activity.searchCallback = null;
        activity.dismissDialog();
    }
}
