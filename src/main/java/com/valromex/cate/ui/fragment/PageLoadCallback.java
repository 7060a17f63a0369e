package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of pictorials. Results are dropped if the owner's category changed while the
 * request was running.
 */
class PageLoadCallback implements Callback<PictorialResponse> {
    final PictorialFragment owner;
    final String category;
    final int page;

    PageLoadCallback(PictorialFragment owner, String category, int page) {
        this.owner = owner;
        this.category = category;
        this.page = page;
    }

    public void onPageLoaded(PictorialResponse response, Response ret) {
        // category is compared with the category saved at request time, so a slow reply cannot
        // overwrite another category's list.
        if (owner.category.equals(category)
                && response != null
                && response.isSuccess()
                && response.model != null) {
            if (response.model.pictorials == null) {
                owner.forceReload = true;
            } else {
                // A page with fewer than 15 items is taken as the last page; forceReload then
                // turns off loading more.
                owner.forceReload = response.model.pictorials.size() < 15;
            }
            // Page 0 replaces the lists; later pages append.
            if (page == 0) {
                if (category.equals("All")) {
                    owner.activity.banners.clear();
                    if (response.model.banners != null) {
                        owner.activity.banners.addAll(response.model.banners);
                    }
                    // put a copy of the last banner in front and of the first one at the end
                    if (owner.activity.banners.size() > 1) {
                        Banner b0 = owner.activity.banners.get(0);
                        Banner b1 = owner.activity.banners.get(owner.activity.banners.size() - 1);
                        owner.activity.banners.add(0, b1);
                        owner.activity.banners.add(b0);
                    }
                    owner.activity.headerItems.clear();
                    if (response.model.headerItems != null) {
                        owner.activity.headerItems.addAll(response.model.headerItems);
                    }
                }
                owner.activity.refreshHeader();
                owner.activity.pictorials.clear();
                if (response.model.pictorials != null) {
                    owner.activity.pictorials.addAll(response.model.pictorials);
                }
                owner.activity.title = response.model.title;
                owner.activity.summary = response.model.summary;
                owner.activity.extra = response.model.extra;
                if (owner.adapter != null) {
                    owner.adapter.showFirstPage(owner.activity, owner.activity.title, owner.activity.summary,
                            category, (owner.forceReload ? false : true));
                }
            } else {
                if (response.model.pictorials != null) {
                    owner.activity.pictorials.addAll(response.model.pictorials);
                }
                if (owner.adapter != null) {
                    owner.adapter.showNextPage((owner.forceReload ? false : true));
                }
            }
        }
        // Clearing pageCallback on every path lets the next load start.
        owner.pageCallback = null;
        owner.hideLoading();
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Clearing the callback on failure too lets a retry start.
        owner.pageCallback = null;
        owner.hideLoading();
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
