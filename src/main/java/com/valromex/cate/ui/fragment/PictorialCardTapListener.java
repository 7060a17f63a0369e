package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.listing.base.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

/**
 * Item tap behaves the same as click: it caches arguments under key 22 and opens the detail page
 * when detailData is present.
 */
class PictorialCardTapListener implements ItemClickCallback<Banner> {

    final PictorialFragment fragment;

    PictorialCardTapListener(PictorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Banner data, int position) {
        if (data != null && fragment.activity.detailData != null) {
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.
                    createArgs(data, fragment.activity.detailData));
            fragment.startPage(PictorialDetailFragmentActivity.class);
        }
    }
}
