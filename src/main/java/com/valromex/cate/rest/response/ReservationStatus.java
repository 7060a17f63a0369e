/*
 * Reservation state as a numeric Status with its StatusText label; Status stays 0 if absent.
 */
package com.valromex.cate.rest.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReservationStatus implements Serializable {
    @SerializedName(value = "Status")
    public int status;
    @SerializedName(value = "StatusText")
    public String statusText;
}
