/*
 * Collects request fields in two maps and turns them into one JSON body: callers add entries
 * through the put methods, then build() merges both maps into a JsonTypedBody.
 */
package com.valromex.cate.rest.request;

import com.valromex.cate.rest.JsonTypedBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.mime.TypedInput;

public abstract class RequestParams {
    /**
     * ConcurrentHashMap rejects null values, so putString skips the key when its value is null.
     */
    protected final ConcurrentHashMap<String, String> stringParams;
    /**
     * Holds nested values such as a JSONObject or JSONArray, which build() puts in as JSON rather
     * than as strings.
     */
    protected final ConcurrentHashMap<String, Object> objectParams;

    public RequestParams() {
        stringParams = new ConcurrentHashMap<String, String>();
        objectParams = new ConcurrentHashMap<String, Object>();
        init();
    }

    private void init() {
    }

    /**
     * String entries are copied first and object entries after, so an object under the same key
     * replaces the string.
     */
    protected TypedInput build() {
        JSONObject json = new JSONObject(stringParams);
        try{
            for (Map.Entry<String, Object> o : objectParams.entrySet()) {
                json.put(o.getKey(), o.getValue());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return new JsonTypedBody(json.toString());
    }

    /**
     * Ints are stored as text, so 5 is sent as "5", not as a JSON number.
     */
    public void putInt(String key, int value) {
        if(key != null){
            stringParams.put(key, String.valueOf(value));
        }
    }

    public void putObject(String key, Object object) {
        if(key != null && object != null){
            objectParams.put(key, object);
        }
    }

    public void putString(String key, String value) {
        if(key != null && value != null){
            stringParams.put(key, value);
        }
    }

    /**
     * A null key or value inside the map makes ConcurrentHashMap throw NullPointerException.
     */
    public void putAll(HashMap<String, String> params) {
        if(params != null){
            stringParams.putAll(params);
        }
    }

}
