/*
 * Reply for the reservation call, wrapping ReservationFormData.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class ReservationFormResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ReservationFormData model;
}
