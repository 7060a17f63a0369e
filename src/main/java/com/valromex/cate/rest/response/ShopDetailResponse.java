/*
 * Reply for the merchant collect list, wrapping ShopDetail.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class ShopDetailResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ShopDetail model;

}
