/*
 * Runs before each request the adapter sends. It adds a User-Agent built from the device model and
 * Android release, a JSON Content-type, and, only when UserManager holds a non-empty auth key, an
 * Authorization header of the form App followed by that key.
 */
package com.valromex.cate.rest;

import android.os.Build;
import android.text.TextUtils;

import com.valromex.cate.user.UserManager;

import retrofit.RequestInterceptor;

public class HeaderInterceptor implements RequestInterceptor {

    final ApiClient client;

    public HeaderInterceptor(ApiClient client) {
        this.client = client;
    }

    @Override
    public void intercept(RequestFacade request) {
        StringBuilder builder = new StringBuilder();
        // Model X1 with release 9 gives MobileApp-Android:X1_9.
        builder.append("MobileApp").append("-")
                .append("Android").append(":")
                .append(Build.MODEL).append("_")
                .append(Build.VERSION.RELEASE);

        request.addHeader("User-Agent", builder.toString());

        String token = UserManager.getInstance().getAuthKey();
        if(!TextUtils.isEmpty(token)){
            request.addHeader("Authorization", "App " + token);
        }

        request.addHeader("Content-type", "application/json;charset=UTF-8");
    }
}
