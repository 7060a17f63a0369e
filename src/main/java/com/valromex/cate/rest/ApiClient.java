/*
 * Builds the Retrofit proxy behind ApiService. Gson maps camelCase fields to
 * lower_case_with_underscores and handles dates as yyyy-MM-dd HH:mm:ss, ApiLogger receives full
 * logs, and HeaderInterceptor adds headers. getInstance returns the one instance held in
 * ApiClientHolder.
 */
package com.valromex.cate.rest;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class ApiClient {

    private ApiService apiService;

    ApiClient(){
        initAdapter();
    }

    public static ApiClient getInstance() {
        return ApiClientHolder.instance;
    }

    private void initAdapter() {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // The endpoint comes from the cate.api.endpoint system property when it is set, and from
        // the built-in default otherwise; it is read only when the adapter is built.
        apiService = new RestAdapter.Builder()
                .setLog(new ApiLogger(this))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(System.getProperty("cate.api.endpoint", "https://api.appservice.example/v1.1"))
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new HeaderInterceptor(this))
                .build()
                .create(ApiService.class);
    }

    public ApiService getApiService(){
        if(apiService==null){
            initAdapter();
        }
        return this.apiService;
    }

}
