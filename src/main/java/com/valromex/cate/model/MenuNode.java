/*
 * Recursive menu tree node. Each node has a name, an icon and child nodes under Items, which Gson
 * fills to any depth; items is null when the key is absent.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuNode implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("Icon")
    public String icon;

    @SerializedName("Items")
    public ArrayList<MenuNode> items;
}
