/*
 * On every show, clears the dismissing flag so that back presses and outside taps can hide the
 * dialog again, then plays the panel's entry animation.
 */
package com.valromex.cate.widget;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    final BaseAnimatedDialog owner;

    DialogShowListener(BaseAnimatedDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.dismissing = false;
        owner.playShowAnimation(owner.getAnimatedView());
    }
}
