/*
 * Reply for the address edit calls, with a string Model.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class StringResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public String model;
}
