/*
 * Reply whose Model is read as a single string.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class StringModelResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public String model;
}
