package com.valromex.cate.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Requests the next page when scrolling down reaches the last item. noMoreData suppresses paging.
 */
class PictorialScrollListener extends RecyclerView.OnScrollListener {

    final PictorialFragment fragment;

    PictorialScrollListener(PictorialFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // load the next page once the last item becomes visible
        if (!fragment.noMoreData && dy > 0 && fragment.adapter != null) {
            int visibleCount = rv.getLayoutManager().getChildCount();
            int count = rv.getLayoutManager().getItemCount();
            if (count - 1 == ((LinearLayoutManager) rv.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition() && count > visibleCount) {
                int nextPage = fragment.adapter.getLastId();
                // A next page of 0 is taken to mean there are no more pages.
                if (nextPage != 0) {
                    fragment.loadPictorials(fragment.category, nextPage, false);
                }
            }
        }
    }
}
