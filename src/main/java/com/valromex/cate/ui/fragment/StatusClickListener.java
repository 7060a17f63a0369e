/*
 * Click listener for the "want to go" and "been to" controls. When checkLogin returns true, it
 * calls toggleMark with 0 for want-go and 1 for been-to; other view ids are ignored.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;

class StatusClickListener implements View.OnClickListener {

    final PictorialDetailFragmentActivity activity;

    StatusClickListener(
            PictorialDetailFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.tv_want_go:
                if(activity.checkLogin())
                    activity.toggleMark(0);
                break;
            case R.id.tv_been_to:
                if(activity.checkLogin())
                    activity.toggleMark(1);
                break;
        }
    }
}
