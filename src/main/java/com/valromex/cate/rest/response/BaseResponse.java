/*
 * Status fields that every reply class here inherits.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName(value = "Message")
    public String message;
    @SerializedName(value = "ErrorCode")
    public String errorCode;

    /**
     * Only the exact text "0" counts; a null or missing ErrorCode is failure.
     */
    public boolean isSuccess() {
        return "0".equals(errorCode);
    }
}
