/*
 * Dismisses a BaseAnimatedDialog when its hide animation ends, so the dialog stays visible while
 * the panel slides out.
 */
package com.valromex.cate.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DialogHideAnimatorListener extends AnimatorListenerAdapter {

    final BaseAnimatedDialog owner;

    DialogHideAnimatorListener(BaseAnimatedDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束后，将dialog关闭
        owner.dismiss();
    }
}
