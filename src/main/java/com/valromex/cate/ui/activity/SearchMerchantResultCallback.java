/*
 * Applies one page of merchant search results to the search screen. Page 1 replaces the result
 * list and later pages append to it. The page's size sets lastPageLoaded, which the scroll
 * listener checks before asking for more. A valid reply swaps the result adapter into the list if
 * needed and records the keyword in history, and every outcome clears searchCallback and dismisses
 * the dialog.
 */
package com.valromex.cate.ui.activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.valromex.cate.rest.response.ShopListResponse;
import com.valromex.cate.ui.listing.MerchantTabAdapter;

class SearchMerchantResultCallback implements Callback
{
    final SearchMerchantActivity activity;
    /**
     * The page this reply answers; pageNum advances to it only while more pages may follow.
     */
    final int page;
    final String keyword;
    
    SearchMerchantResultCallback(SearchMerchantActivity activity, int page, String keyword)
    {
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
    }
    
    /**
     * A failed search shows no error message and only releases the callback and the loading
     * dialog.
     */
    @Override
    public void failure(RetrofitError error) {
        activity.searchCallback = null;
        activity.dismissDialog();
    }
    
    @Override
    public void success(Object arg0, Response arg1) {
        onResultLoaded((ShopListResponse) arg0, arg1);
    }
    
    void onResultLoaded(ShopListResponse response, Response notUsed) {
        if(!activity.isFinishing() && response != null && response.isSuccess() && response.model != null) {
            // Without a result adapter nothing is applied, but the callback and dialog are still
            // released below.
            if(activity.resultAdapter != null) {
                // a page shorter than 15 items is the last one
                if(response.model.list == null) {
                    activity.lastPageLoaded = true;
                } else {
                    // For example, 15 items leave lastPageLoaded false, while 14 set it true.
                    activity.lastPageLoaded = response.model.list.size() < 15;
                }
                if(page == 1) {
                    activity.searchResults.clear();
                    // iconSize is taken only from the first page and kept for later pages.
                    activity.iconSize = response.model.iconSize;
                }
                if(response.model.list != null) {
                    activity.searchResults.addAll(response.model.list);
                }
                // On the last page pageNum keeps its earlier value; the scroll listener stops
                // asking for pages once lastPageLoaded is true.
                if(!activity.lastPageLoaded) {
                    activity.pageNum = page;
                }
                activity.resultAdapter.updateLayout(activity, activity.iconSize, !activity.lastPageLoaded);
                // The decoration is added only when switching from another adapter, so later pages
                // do not add it again. The text watcher removes it when the list goes back to
                // history.
                if(!(activity.recyclerView.getAdapter() instanceof MerchantTabAdapter)) {
                    activity.recyclerView.addItemDecoration(activity.itemDecoration);
                    activity.recyclerView.setAdapter(activity.resultAdapter);
                }
                if(activity.historyAdapter != null) {
                    // The keyword is recorded on every successful page, including later pages of
                    // the same search.
                    activity.historyAdapter.addRecord(keyword);
                }
                activity.updateEmptyState();
            }
        }
        activity.searchCallback = null;
        activity.dismissDialog();
    }
}
