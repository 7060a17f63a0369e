/*
 * Turns a JSON string into a UTF-8 request body typed application/json, for the ApiService methods
 * that take TypedInput, and logs the text when built.
 */
package com.valromex.cate.rest;

import com.valromex.cate.util.LogUtil;

import java.io.UnsupportedEncodingException;

import retrofit.mime.TypedByteArray;

public class JsonTypedBody extends TypedByteArray {

    public JsonTypedBody(String body) {
        super("application/json;charset=UTF-8", toBytes(body));
        LogUtil.logInfo("TypedJsonString = " + body);
    }

    /**
     * A null body throws NullPointerException; UTF-8 is always available in Java, so the catch is
     * not expected to run.
     */
    private static byte[] toBytes(String body) {
        try {
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        try {
            return "TypedJsonString[" + new String(getBytes(), "UTF-8") + "]";
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError("Must be able to decode UTF-8");
        }
    }
}
