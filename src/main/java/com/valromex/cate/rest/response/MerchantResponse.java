/*
 * Reply for the merchant map call, with one Merchant as Model.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.Merchant;
import com.google.gson.annotations.SerializedName;

public class MerchantResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public Merchant model;
}
