/*
 * Groups GoodsItem entries under a type string, mapped from the JSON keys Type and Items; items
 * stays null if the key is absent.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsGroup implements Serializable {

    @SerializedName("Type")
    public String type;

    @SerializedName("Items")
    public ArrayList<GoodsItem> items;
}
