/*
 * Longitude and latitude pair that Gson reads from Lng and Lat; an absent key leaves the value at
 * 0.0.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoPoint implements Serializable {

    @SerializedName("Lng")
    public double lng;

    @SerializedName("Lat")
    public double lat;

}
