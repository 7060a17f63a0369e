/*
 * Reply for hot keywords, whose Model is a list of strings.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StringListResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ArrayList<String> model;
}
