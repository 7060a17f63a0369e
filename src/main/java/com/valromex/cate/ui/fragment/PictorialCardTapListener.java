package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.listing.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

/**
 * Item tap behaves the same as click: it caches arguments under key 22 and opens the detail page
 * when imageSize is present.
 */
class PictorialCardTapListener implements ItemClickCallback<Banner> {

    final PictorialFragment fragment;

    PictorialCardTapListener(PictorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Banner data, int position) {
        if (data != null && fragment.activity.imageSize != null) {
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.
                    createDetail(data, fragment.activity.imageSize));
            fragment.startActivity(PictorialDetailFragmentActivity.class);
        }
    }
}
