/*
 * Handles the pictorial toolbar: the left icon opens search and the right icon toggles the host
 * activity's drawer.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.ui.activity.SearchPictorialActivity;

class PictorialToolbarClickListener implements View.OnClickListener {

    final PictorialFragment fragment;

    PictorialToolbarClickListener(PictorialFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                fragment.startActivity(SearchPictorialActivity.class);
                break;
            case R.id.ivTopRightImg:
                // The drawer belongs to the host activity, which this fragment keeps in its
                // activity field.
                fragment.activity.toggleDrawer();
                break;
        }
    }
}
