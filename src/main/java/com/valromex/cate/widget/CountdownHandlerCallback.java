/*
 * Advances the code-button countdown of ForgetPasswordDialog.
 */
package com.valromex.cate.widget;

import android.os.Handler;
import android.os.Message;

class CountdownHandlerCallback implements Handler.Callback {

    final ForgetPasswordDialog owner;

    CountdownHandlerCallback(ForgetPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Started at 59, each step decrements arg1 and shows the new value. A copy is reposted
        // after 1 s until arg1 reaches -1, about 60 s in, which re-enables the button and ends the
        // chain.
        if (message.what == 0) {
            message.arg1--;
            owner.updateCountdown(message.arg1);
            if (message.arg1 >= 0)
                owner.countdownHandler.sendMessageDelayed(Message.obtain(message), 1000);
        }
        return false;
    }
}
