/*
 * Reply with an int Model, left at 0 when the field is absent.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class IntModelResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public int model;
}
