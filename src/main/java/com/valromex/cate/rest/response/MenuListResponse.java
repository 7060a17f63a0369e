/*
 * Reply for the merchant menu call, whose Model is a list of GoodsGroup.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.GoodsGroup;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuListResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ArrayList<GoodsGroup> model;
}
