/*
 * Full merchant detail read from JSON. It holds identity and contact fields, per-customer
 * favourited and visited flags, a location as a GeoPoint, titled info sections, and a list of
 * picture strings next to a single ImageSize. Every nested object is Serializable too, so the
 * whole graph can be serialized.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Merchant implements Serializable {

    @SerializedName("Id")
    public int id;
    @SerializedName("Address")
    public String address;
    @SerializedName("Phone")
    public String phone;
    /**
     * Both flags default to false when their keys are absent.
     */
    @SerializedName("Favourited")
    public boolean favourited;
    @SerializedName("Visited")
    public boolean visited;
    @SerializedName("Name")
    public String name;
    @SerializedName("Info")
    public ArrayList<MerchantInfoSection> info;
    @SerializedName("Position")
    public GeoPoint position;
    @SerializedName("PictureSize")
    public ImageSize pictureSize;
    @SerializedName("Pictures")
    public ArrayList<String> pictures;

}
