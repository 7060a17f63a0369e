/*
 * Click listener that passes every click on its view to the detail activity's onBackPressed,
 * acting like the back key.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PictorialDetailFragmentActivity activity;

    BackClickListener(
            PictorialDetailFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
