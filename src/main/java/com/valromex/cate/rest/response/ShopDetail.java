/*
 * Model of the collect list reply: an image size and two MerchantBanner lists, Favourites and
 * Visites, each null when its key is absent.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MerchantBanner;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopDetail implements Serializable {

    @SerializedName(value = "ImageSize")
    public ImageSize imageSize;
    @SerializedName(value = "Favourites")
    public ArrayList<MerchantBanner> favourites;
    @SerializedName(value = "Visites")
    public ArrayList<MerchantBanner> visites;
}
