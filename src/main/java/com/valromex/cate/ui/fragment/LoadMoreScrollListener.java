/*
 * Drives paging for MerchantHomeFragment's list. A downward scroll that reaches the last row asks
 * the fragment for page pageIndex + 1, and loadMerchants ignores calls while a request is still
 * set.
 */
package com.valromex.cate.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final MerchantHomeFragment fragment;

    LoadMoreScrollListener(
            MerchantHomeFragment merchantHomeFragment)
    {
        this.fragment = merchantHomeFragment;
    }

    // Loads the next page once the last item is visible while scrolling down.
    @Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy)
    {
        super.onScrolled(recyclerview, dx, dy);
        if (fragment.noMoreData || dy <= 0) {
            return;
        }
        if (fragment.merchantAdapter == null) {
            return;
        }
        int visibleCount = recyclerview.getLayoutManager().getChildCount();
        int size = recyclerview.getLayoutManager().getItemCount();
        // size > visibleCount stops a list that fits on one screen from paging. For example, 15
        // items with 8 attached and 14 as the last fully visible position requests the next page.
        if (size - 1 == ((LinearLayoutManager) recyclerview.getLayoutManager()).findLastCompletelyVisibleItemPosition() && size > visibleCount) {
            fragment.loadMerchants(fragment.categoryName, fragment.pageIndex + 1, false);
        }
    }
}
