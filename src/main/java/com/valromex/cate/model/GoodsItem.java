/*
 * Single goods entry with a name, a picture and a price. The price is kept as a string exactly as
 * the JSON provides it.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsItem implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("Price")
    public String price;

    @SerializedName("Pic")
    public String pic;

}
