/*
 * Relays the list adapter's selection changes to the fragment's command bar, and opens a
 * merchant's detail page when a row is tapped.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.MerchantBanner;
import com.valromex.cate.ui.listing.ItemClickListener;
import com.valromex.cate.util.CommonUtil;

class WantGoItemListener implements ItemClickListener<MerchantBanner> {
    final WishWantGoFragment fragment;

    WantGoItemListener(WishWantGoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int state) {
        fragment.updateSelectionState(state);
    }

    @Override
    public void onItemClick(MerchantBanner merchantBanner, int position) {
        if (merchantBanner != null) {
            // The detail is built with the host's imageSize and stored in CommonUtil under key 22
            // before the page starts. A null row opens nothing.
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.createDetail(merchantBanner, fragment.host.imageSize));
            fragment.startActivity(PictorialDetailFragmentActivity.class);
        }
    }
}
