/*
 * Opens the pictorial detail screen for a tapped list item, passing its arguments through
 * CommonUtil's cache instead of through the intent.
 */
package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.listing.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

class PictorialCardClickListener implements ItemClickCallback<Banner> {

    final PictorialFragment fragment;

    PictorialCardClickListener(PictorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Banner data, int position) {
        // Nothing happens until both the item and the activity's imageSize exist.
        if (data != null && fragment.activity.imageSize != null) {
            // The detail built from the banner and the activity's imageSize is stored under key 22
            // before the activity starts.
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.
                    createDetail(data, fragment.activity.imageSize));
            fragment.startActivity(PictorialDetailFragmentActivity.class);
        }
    }
}
