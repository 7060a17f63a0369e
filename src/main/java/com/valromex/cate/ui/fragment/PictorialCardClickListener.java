package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.listing.base.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

/**
 * Item click opens the detail page. The arguments pass through CommonUtil's cache under key 22,
 * which the detail page is expected to read.
 */
class PictorialCardClickListener implements ItemClickCallback<Banner> {

    final PictorialFragment fragment;

    PictorialCardClickListener(PictorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Banner data, int position) {
        // Nothing happens until both the item and the activity's detailData exist.
        if (data != null && fragment.activity.detailData != null) {
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.
                    createArgs(data, fragment.activity.detailData));
            fragment.startPage(PictorialDetailFragmentActivity.class);
        }
    }
}
