/*
 * Handles the reply to one pictorial page request for one category. For page 0 it replaces the
 * activity's banners, channels, items and cover sizes, rebuilds the drawer menus and resets the
 * adapter. Later pages only append items and update the load-more row. Whether or not the data is
 * used, it clears owner.pageCallback and stops the progress and refresh indicators.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PageLoadCallback implements Callback<PictorialResponse> {
    final PictorialFragment owner;
    /**
     * Category and page as they were when the request was sent, compared against the owner's state
     * when the reply arrives.
     */
    final String category;
    final int page;

    PageLoadCallback(PictorialFragment owner, String category, int page) {
        this.owner = owner;
        this.category = category;
        this.page = page;
    }

    public void onPageLoaded(PictorialResponse response, Response ret) {
        // A reply for a category other than the owner's current one is dropped, so switching
        // category while a request runs does not mix lists. An unsuccessful reply or one with no
        // model is also dropped.
        if (owner.category.equals(category)
                && response != null
                && response.isSuccess()
                && response.model != null) {
            if (response.model.list == null) {
                // A missing list counts as the end of the data. For example, a page of 14 items
                // sets noMoreData, while 15 items leave it false.
                owner.noMoreData = true;
            } else {
                // A page with fewer than 15 items is taken as the last page; noMoreData then
                // turns off loading more.
                owner.noMoreData = response.model.list.size() < 15;
            }
            if (page == 0) {
                // Banners and channel tags are replaced only on the first page of "All". Other
                // categories keep whatever the last "All" load stored.
                if (category.equals("All")) {
                    owner.activity.recommendItems.clear();
                    if (response.model.recommends != null) {
                        owner.activity.recommendItems.addAll(response.model.recommends);
                    }
                    // put a copy of the last banner in front and of the first one at the end
                    if (owner.activity.recommendItems.size() > 1) {
                        // With banners [A, B, C], the list becomes [C, A, B, C, A]. With one
                        // banner or none, nothing is added.
                        Banner b0 = owner.activity.recommendItems.get(0);
                        Banner b1 = owner.activity.recommendItems.get(owner.activity.recommendItems.size() - 1);
                        owner.activity.recommendItems.add(0, b1);
                        owner.activity.recommendItems.add(b0);
                    }
                    owner.activity.channelItems.clear();
                    if (response.model.tags != null) {
                        owner.activity.channelItems.addAll(response.model.tags);
                    }
                }
                // The drawer menus are rebuilt for the first page of every category, not only for
                // "All".
                owner.activity.refreshDrawerMenus();
                owner.activity.pictorialItems.clear();
                if (response.model.list != null) {
                    owner.activity.pictorialItems.addAll(response.model.list);
                }
                owner.activity.recommendCoverSize = response.model.recmdCoverSize;
                owner.activity.coverSize = response.model.coverSize;
                owner.activity.imageSize = response.model.imageSize;
                if (owner.adapter != null) {
                    // The last argument shows the load-more row only while more data may follow.
                    owner.adapter.setData(owner.activity, owner.activity.recommendCoverSize, owner.activity.coverSize,
                            category, !owner.noMoreData);
                }
            } else {
                // Later pages append to the items already held, and the adapter only learns
                // whether to keep its load-more row.
                if (response.model.list != null) {
                    owner.activity.pictorialItems.addAll(response.model.list);
                }
                if (owner.adapter != null) {
                    owner.adapter.setShowLoadMore(!owner.noMoreData);
                }
            }
        }
        // Cleared whatever the outcome, so the owner can send a new page request.
        owner.pageCallback = null;
        owner.dismissProgress();
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        owner.pageCallback = null;
        owner.dismissProgress();
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        CommonUtil.showNetworkError(owner.activity, error);
    }

    @Override
    public void success(PictorialResponse restfulResponse, Response response) {
        onPageLoaded(restfulResponse, response);
    }
}
