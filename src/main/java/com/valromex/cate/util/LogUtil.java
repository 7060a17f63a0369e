package com.valromex.cate.util;

import android.util.Log;

/**
 * When production release, pls reset enabled false
 */
public class LogUtil {
    /**
     * Off by default, so nothing is logged until it is set true; all messages use the tag
     * "com.valromex.cate".
     */
    public static boolean enabled = false;// set false when release version

    public static void logInfo(String message) {
        if (enabled) Log.i("com.valromex.cate", message);
    }

    public static void logTagged(String tag, String message) {
        if (enabled) Log.i("com.valromex.cate", formatMessage(tag, message));
    }

    /**
     * Example: "Net" and "ok" give "Net: ok".
     */
    protected static String formatMessage(String tag, String message) {
        return tag + ": " + message;
    }
}
