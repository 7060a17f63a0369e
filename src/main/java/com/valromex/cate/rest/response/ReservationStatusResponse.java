/*
 * Reply for cancelling a reservation, with a ReservationStatus Model.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

public class ReservationStatusResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public ReservationStatus model;
}
