package com.valromex.cate;

import android.content.Context;
import android.content.Intent;

import com.valromex.cate.user.UserManager;

/**
 * Log out and exit, announced to every screen by broadcast.
 */
public class AccountHelper {

    /**
     * Clears the local session before broadcasting, so screens reacting to the logout already see
     * the user as logged out.
     */
    public static void logout(Context ctx) {
        UserManager.getInstance().logout(ctx);
        ctx.sendBroadcast(new Intent("receiver.account.logout"));
    }

    public static void exitApp(Context ctx) {
        ctx.sendBroadcast(new Intent("receiver.exit.app"));
    }
}
