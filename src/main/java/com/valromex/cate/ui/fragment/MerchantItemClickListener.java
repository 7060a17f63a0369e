/*
 * Handles taps on merchant list items for MerchantHomeFragment. For a non-null merchant, its id is
 * cached under key 1 through CommonUtil, and then the fragment starts MerchantDescActivity.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.MerchantSummary;
import com.valromex.cate.ui.activity.MerchantDescActivity;
import com.valromex.cate.ui.listing.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

class MerchantItemClickListener implements ItemClickCallback<MerchantSummary> {

	final MerchantHomeFragment owner;

	MerchantItemClickListener(MerchantHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(MerchantSummary merchant, int layoutPosition) {

		// A null item is ignored, so nothing is cached and nothing is started.
		if (null != merchant) {
			CommonUtil.putCached(1, merchant.id);
			owner.startActivity(MerchantDescActivity.class);
		}
	}

}
