/*
 * Passes a click in the menu's category list to PictorialMenuFragment.selectMenuItem by position
 * only. The clicked GoodsGroup is ignored and is looked up again from the adapter.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.GoodsGroup;
import com.valromex.cate.ui.listing.ItemClickCallback;

class MenuItemClickListener implements ItemClickCallback<GoodsGroup> {

    final PictorialMenuFragment fragment;

    MenuItemClickListener(PictorialMenuFragment pictorialMenuFragment) {
        this.fragment = pictorialMenuFragment;
    }

    @Override
    public void onItemClick(GoodsGroup group, int position) {
        this.fragment.selectMenuItem(position);
    }
}
