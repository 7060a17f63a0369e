/*
 * Process-wide holder of the current user, reached through getInstance, which returns the single
 * instance kept by UserManagerHolder. The in-memory user drives the login state and the profile
 * getters. saveUser writes it through to UserPrefs, refreshUser reloads it from UserPrefs, and
 * logout clears both memory and storage.
 */
package com.valromex.cate.user;

import android.content.Context;
import android.text.TextUtils;

import com.valromex.cate.model.User;

public class UserManager {

    private User user;
    private boolean hasSavedUser;

    /**
     * 返回单例模式
     * */
    public static UserManager getInstance() {
        return UserManagerHolder.instance;
    }

    UserManager() {

    }

    /**
     * 获取已保存用户信息
     * */
    private User loadUser(Context ctx) {
        User savedUser = UserPrefs.loadUser(ctx);
        if(savedUser == null) {
            UserPrefs.clearUser(ctx);
        }
        return savedUser;
    }

    /**
     * 注销
     * */
    public void logout(Context ctx) {
        clearUser();
        UserPrefs.clearUser(ctx);
    }

    public void saveUser(Context ctx, User account) {

        // A null account clears the in-memory user but leaves hasSavedUser and the stored data
        // unchanged.
        this.user = account;
        if(user != null) {
            this.hasSavedUser = true;
            UserPrefs.saveUser(ctx, user);
        }
    }

    public User getUser() {
        return this.user;
    }

    public void refreshUser(Context ctx) {
        // Skips the reload while a user with a non-empty auth key is in memory, so stored data
        // never replaces a live session.
        if(UserManager.getInstance().isLoggedIn()) {
            return;
        }

        user = loadUser(ctx);
    }

    public String getHeadPic() {
        // The empty-string fallback covers only a missing user; a held user with a null headPic
        // still returns null.
        return user != null ? user.headPic : "";
    }

    public boolean isMale() {
        return user != null && user.gender == 1;
    }

    public String getUserName() {
        return user != null ? user.name : "";
    }

    /**
     * 获取授权码
     * */
    public String getAuthKey() {
        // Returns "" instead of null when not logged in, and also when the held user has no auth
        // key.
        return isLoggedIn() ? user.authKey : "";
    }

    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.authKey);
    }

    public void clearUser() {
        this.user = null;
        this.hasSavedUser = false;
    }
}
