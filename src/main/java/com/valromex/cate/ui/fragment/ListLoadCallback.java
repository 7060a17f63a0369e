/*
 * Handles one merchant-list page request for MerchantHomeFragment, writing results into
 * owner.activity's merchantItems and categoryItems and into the fragment's paging fields. A reply
 * is used only while the activity is not finishing and the fragment's categoryName still equals
 * the keyword the request was made for, so a late reply for an earlier category is dropped.
 * Success and failure both end by clearing merchantCallback, stopping location, dismissing the
 * progress dialog and ending the pull-to-refresh.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.rest.response.ShopListResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ListLoadCallback implements Callback<ShopListResponse> {

	final MerchantHomeFragment owner;
	final String keyword;
	final int page;

	ListLoadCallback(MerchantHomeFragment owner, String keyword, int page) {
		this.owner = owner;
		this.keyword = keyword;
		this.page = page;
	}

	void handleResponse(ShopListResponse response, Response rawResponse) {
		if (!owner.activity.isFinishing() && keyword.equals(owner.categoryName)) {
			if (response != null && response.isSuccess()) {
				if (response.model != null) {
					if (response.model.list == null) {
						owner.noMoreData = true;
					} else {
						// A page shorter than 15 means the end: 12 items sets noMoreData, a full
						// 15 leaves paging open.
						owner.noMoreData = response.model.list.size() < 15;
					}

					// Page 1 replaces rather than appends; only the All keyword also reloads the
					// drawer's category list from tags.
					if (1 == page) {
						if ("All".equals(keyword)) {
							owner.activity.categoryItems.clear();
							owner.activity.categoryItems.addAll(response.model.tags);
						}

						owner.activity.merchantIconSize = response.model.iconSize;
						owner.activity.refreshDrawerMenus();
						owner.activity.merchantItems.clear();
					}

					if (response.model.list != null) {
						owner.activity.merchantItems.addAll(response.model.list);
					}

					if (owner.merchantAdapter != null) {
						owner.merchantAdapter.updateLayout(owner.activity, owner.activity.merchantIconSize, !owner.noMoreData);
					}

					// pageIndex advances only while more data is expected, so after a short page
					// it keeps the last full page number.
					if (!owner.noMoreData) {
						owner.pageIndex = page;
					}
				}
			}
		}

		owner.merchantCallback = null;
		owner.stopLocation();
		owner.dismissProgress();

		if (owner.refreshLayout != null) {
			owner.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		owner.merchantCallback = null;
		owner.stopLocation();
		owner.dismissProgress();

		if (owner.refreshLayout != null) {
			owner.refreshLayout.setRefreshing(false);
		}

		CommonUtil.showNetworkError(owner.activity, error);
	}

	@Override
	public void success(ShopListResponse shopListResponse, Response response) {
		handleResponse(shopListResponse, response);
	}
}
