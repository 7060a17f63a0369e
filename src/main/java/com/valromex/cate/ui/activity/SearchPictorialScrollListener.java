/*
 * Loads the next batch of pictorial results when the user scrolls down to the end of the list. It
 * acts only when more results may exist, the result adapter is the one shown and the input is not
 * empty. The next request starts after the id of the last loaded item.
 */
package com.valromex.cate.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

class SearchPictorialScrollListener extends RecyclerView.OnScrollListener
{
    final SearchPictorialActivity activity;
    
    SearchPictorialScrollListener(SearchPictorialActivity activity)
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
            // load more, starting after the last loaded item, once the last item is visible
            if(totalItemCount - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() && totalItemCount > visibleItemCount) {
                int lastId = activity.resultAdapter.getLastItemId();
                // A 0 id is skipped because the result callback would treat it as a new search and
                // replace the list.
                if(lastId != 0) {
                    activity.searchPictorials(lastId, activity.searchInput.getText().toString(), false);
                }
            }
        }
    }
}
