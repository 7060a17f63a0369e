/*
 * Requests the next merchant search page when the user scrolls down to the end of the results. It
 * acts only when more pages may exist, the result adapter is the one shown and the input is not
 * empty. It then asks for pageNum + 1 with the flag false.
 */
package com.valromex.cate.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

class SearchMerchantScrollListener extends RecyclerView.OnScrollListener
{
    final SearchMerchantActivity activity;
    
    SearchMerchantScrollListener(SearchMerchantActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        if(!activity.lastPageLoaded
           && dy > 0
           && activity.resultAdapter != null
           && recyclerView.getAdapter() == activity.resultAdapter
           && !TextUtils.isEmpty(activity.searchInput.getText().toString())) {
            int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // load the next page once the last item is visible
            if(totalItemCount - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() && totalItemCount > visibleItemCount) {
                activity.searchMerchants(activity.pageNum + 1, activity.searchInput.getText().toString(), false);
            }
        }
    }
}
