/*
 * Titled group of InfoEntry rows; Merchant.info holds a list of these sections.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantInfoSection implements Serializable {

    @SerializedName("Title")
    public String title;

    @SerializedName("Items")
    public ArrayList<InfoEntry> items;
}
