/*
 * Reply for pictorial detail, holding a MenuData model.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class MenuResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public MenuData model;

}
