/*
 * Category list click handler that selects the tapped category by its position, ignoring the
 * GoodsGroup item.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.model.GoodsGroup;
import com.valromex.cate.ui.listing.ItemClickCallback;

class MerchantMenuItemClickListener implements ItemClickCallback<GoodsGroup> {
    final MerchantMenuActivity activity;

    MerchantMenuItemClickListener(MerchantMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(GoodsGroup goodsGroup, int position) {
        activity.selectCategory(position);
    }
}
