/*
 * Click handler that turns a tap on the about screen's button into a call to that activity's
 * onBackPressed, so it behaves like the back key.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

class AboutActivityBackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutActivityBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
