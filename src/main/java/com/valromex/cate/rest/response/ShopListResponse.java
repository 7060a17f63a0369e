/*
 * Reply for merchant search and nearby calls, wrapping ListPayload.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class ShopListResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ListPayload model;
}
