/*
 * Reply whose Model is mapped as a User object.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.User;
import com.google.gson.annotations.SerializedName;

public class ReservationDetailResponse extends BaseResponse {

    @SerializedName(value = "Model")
    public User model;
}
