/*
 * Model of the merchant list replies: the merchants, an icon size and tags, each filled by Gson
 * from the named JSON keys.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MenuNode;
import com.valromex.cate.model.MerchantSummary;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListPayload implements Serializable {
    @SerializedName(value = "List")
    public ArrayList<MerchantSummary> list;
    @SerializedName(value = "IconSize")
    public ImageSize iconSize;
    @SerializedName(value = "Tags")
    public ArrayList<MenuNode> tags;
}
