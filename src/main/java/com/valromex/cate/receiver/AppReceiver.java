/*
 * Broadcast receiver that forwards the exit, login and logout actions to the Context that
 * registered it, provided that Context implements ReceiverCallback. Callers get the filter from
 * buildFilter, pass it to register, and later call unregister. register stores its Context in
 * host, and onReceive dispatches to host instead of the context argument. Any received action is
 * passed through unchanged, together with the intent's extras.
 */
package com.valromex.cate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class AppReceiver extends BroadcastReceiver {

    // The context register was called on; onReceive may be handed its base context instead.
    private Context host;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored without notice, and so is a host that does not implement
        // ReceiverCallback.
        if(intent != null && (host instanceof ReceiverCallback)) {
            ((ReceiverCallback) host).onAction(
                    intent.getAction()
                    , intent.getExtras());
        }
    }

    public IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("receiver.exit.app");
        filter.addAction("receiver.account.login");
        filter.addAction("receiver.account.logout");
        return filter;
    }

    public void register(Context ctx, IntentFilter filter) {
        host = ctx;
        // From API 33, a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(this, filter);
        }
    }

    /**
     * host is not cleared here and keeps the last registered Context.
     */
    public void unregister(Context ctx) {
        ctx.unregisterReceiver(this);
    }
}
