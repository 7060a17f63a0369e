/*
 * Stores the user's auth key, id, name, gender and head picture URL in a SharedPreferences file
 * named after the package, and reads them back into a User. A stored user counts as present only
 * when its auth key is non-empty, and loadUser returns null otherwise. saveUser and clearUser both
 * write synchronously with commit, so the data is on disk when they return.
 */
package com.valromex.cate.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valromex.cate.model.User;

public class UserPrefs {

    /**
     * 获取已保存用户信息
     * */
    public static User loadUser(Context ctx) {
        User result = null;

        // A null context gives null instead of throwing.
        if(ctx == null) {
            return result;
        }

        SharedPreferences prefs = ctx.getSharedPreferences(
                "com.valromex.cate.user"
                , Context.MODE_APPEND);

        // The auth key alone decides the result: if it is missing or empty, the method returns
        // null even when the other keys exist.
        String authkey = prefs.getString("user.authkey", "");
        if(!TextUtils.isEmpty(authkey)) {
            result = new User();
            result.authKey = authkey;
            result.id = prefs.getString("user.id", "");
            result.name = prefs.getString("user.name", "");
            result.gender = prefs.getInt("user.gender", 0);
            result.headPic = prefs.getString("user.headUrl", "");
        }
        return result;
    }

    public static void saveUser(Context ctx, User user) {
        // Null arguments cause the method to return without writing anything.
        if(ctx == null || user == null) {
            return;
        }

        SharedPreferences prefs = ctx.getSharedPreferences(
                "com.valromex.cate.user"
                , Context.MODE_APPEND);

        SharedPreferences.Editor editor = prefs.edit();

        // Under the SharedPreferences contract, putting a null string removes that key, so
        // loadUser later reads the default "" for it.
        editor.putString("user.authkey", user.authKey);
        editor.putString("user.id", user.id);
        editor.putString("user.name", user.name);
        editor.putInt("user.gender", user.gender);
        editor.putString("user.headUrl", user.headPic);
        // commit writes on the calling thread and returns a success flag, which is not checked
        // here.
        editor.commit();
    }

    /**
     * 清除用户数据
     * */
    public static void clearUser(Context ctx) {
        // Requires a non-null ctx, because unlike the other two methods it has no null check.
        SharedPreferences prefs = ctx.getSharedPreferences(
                "com.valromex.cate.user"
                , Context.MODE_APPEND
        );

        SharedPreferences.Editor editor = prefs.edit();
        // clear removes every key in this preferences file, not only the user keys.
        editor.clear();
        editor.commit();
    }

}
