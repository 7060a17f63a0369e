/*
 * Keeps the merchant photo pager's page counter in sync. Each selection restarts the activity's
 * shared flip animator with the new number.
 */
package com.valromex.cate.ui.activity;

import android.support.v4.view.ViewPager;

class MerchantDescPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MerchantDescActivity activity;

    MerchantDescPageChangeListener(MerchantDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are numbered from 1, so position 0 shows "1".
        final String text = Integer.toString(position + 1);

        // Ending any flip in progress stops two flips from overlapping on the same view.
        if (activity.animator.isRunning() || activity.animator.isStarted()) {
            activity.animator.end();
        }
        activity.animator.addUpdateListener(new MerchantDescAnimatorUpdateListener(this, text));
        activity.animator.setDuration(500).start();
    }
}
