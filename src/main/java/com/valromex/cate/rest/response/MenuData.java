/*
 * Model of a pictorial detail reply, pairing one Merchant with a Menu list of GoodsGroup.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.GoodsGroup;
import com.valromex.cate.model.Merchant;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuData implements Serializable {

    @SerializedName(value = "Merchant")
    public Merchant merchant;
    @SerializedName(value = "Menu")
    public ArrayList<GoodsGroup> menu;
}
