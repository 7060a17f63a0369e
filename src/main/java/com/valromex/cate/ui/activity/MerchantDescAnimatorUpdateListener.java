/*
 * Updates the page number view during the page flip animation. It rotates the view around Y and
 * swaps in the new number partway through.
 */
package com.valromex.cate.ui.activity;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

class MerchantDescAnimatorUpdateListener implements AnimatorUpdateListener {
    final MerchantDescPageChangeListener listener;
    final String text;

    MerchantDescAnimatorUpdateListener(MerchantDescPageChangeListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Up to 0.5 the rotation runs from 0 to 90 degrees; above it, 270 to 360. For example, 0.4
        // gives 72 and 0.7 gives 306.
        if (value > 0.5) {
            ViewHelper.setRotationY(listener.activity.pageNumberView, 180 + 180 * value);
        } else {
            ViewHelper.setRotationY(listener.activity.pageNumberView, 180 * value);
        }

        // The text is set once the value passes 0.6, and the equality check stops it being set
        // again on each later frame.
        if (value > 0.6 && !text.equals(listener.activity.pageNumberView.getText().toString())) {
            listener.activity.pageNumberView.setText(text);
        }
    }
}
