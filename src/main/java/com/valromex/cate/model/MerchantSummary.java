/*
 * Compact merchant record: id, name, cuisine, per-capita price range text, cover image, and
 * distance and stars as plain integers.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantSummary implements Serializable {

    @SerializedName("Id")
    public int id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Cuisine")
    public String cuisine;
    @SerializedName("PUCRange")
    public String pucRange;
    @SerializedName("Cover")
    public String cover;
    /**
     * The unit of distance and the scale of stars come from the JSON as-is; no conversion happens
     * here.
     */
    @SerializedName("Distance")
    public int distance;
    @SerializedName("Stars")
    public int stars;
}
