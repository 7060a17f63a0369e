/*
 * One shared instance writes flags as true into the app-private preferences file; setFlag only
 * ever sets a flag, never clears one.
 */
package com.valromex.cate;

import android.content.Context;

/**
 * Boolean flags kept in SharedPreferences.
 */
public class PrefsManager {

    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    /**
     * apply queues the write and returns at once, without waiting for the disk.
     */
    public void setFlag(Context ctx, String key) {
        ctx.getSharedPreferences("com.valromex.cate.prefs", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).apply();
    }
}
