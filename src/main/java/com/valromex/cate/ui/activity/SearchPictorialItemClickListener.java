/*
 * Opens a pictorial's detail page from the search results. A detail built from the tapped banner
 * and the activity's imageSize is cached under key 22, then the detail page starts.
 */
package com.valromex.cate.ui.activity;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.fragment.PictorialDetailFragmentActivity;
import com.valromex.cate.ui.listing.ItemClickCallback;
import com.valromex.cate.util.CommonUtil;

class SearchPictorialItemClickListener implements ItemClickCallback<Banner>
{
    final SearchPictorialActivity activity;
    
    SearchPictorialItemClickListener(SearchPictorialActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(Banner item, int position)
    {
        // Needs the imageSize from the first result page; without it the tap does nothing.
        if(item != null && activity.imageSize != null) {
            CommonUtil.putCached(22, PictorialDetailFragmentActivity.createDetail(item, activity.imageSize));
            activity.startPage(PictorialDetailFragmentActivity.class);
        }
    }
}
