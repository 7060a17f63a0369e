/*
 * Passes each log line the adapter emits, unchanged, to LogUtil.logInfo; at FULL level these lines
 * include headers and bodies.
 */
package com.valromex.cate.rest;

import com.valromex.cate.util.LogUtil;

import retrofit.RestAdapter;

/**
 * Logger
 */
class ApiLogger implements RestAdapter.Log {

    final ApiClient client;

    ApiLogger(ApiClient client) {
        this.client = client;
    }

    @Override
    public void log(String s) {
        LogUtil.logInfo(s);
    }
}
