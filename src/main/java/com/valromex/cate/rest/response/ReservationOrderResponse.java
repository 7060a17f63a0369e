/*
 * Reply for the reservation order call, with an OrderInfo Model.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.OrderInfo;
import com.google.gson.annotations.SerializedName;

public class ReservationOrderResponse extends BaseResponse {
    @SerializedName(value = "Model")
    public OrderInfo model;
}
