/*
 * Name-value pair mapped from JSON; MerchantInfoSection holds these as rows.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoEntry implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("Value")
    public String value;
}
