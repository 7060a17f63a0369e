/*
 * Reply for both pictorial list calls, wrapping PictorialData.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class PictorialResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public PictorialData model;
}
