/*
 * Gson-mapped banner entry that carries display images, a link, a name, and the linked merchant's
 * id together with per-customer visited and favourited flags. Because it is Serializable, it can
 * be placed in Intent or Bundle extras.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    /**
     * 图片地址
     * */
    @SerializedName("Image")
    public String image;
    /**
     * 链接地址
     * */
    @SerializedName("Link")
    public String link;
    @SerializedName("Cover")
    public String cover;
    @SerializedName("Name")
    public String name;
    /**
     * Primitive fields stay 0 or false when their JSON key is absent.
     */
    @SerializedName("Id")
    public int id;
    @SerializedName("MerchantId")
    public int merchantId;
    @SerializedName("MerchantVisited")
    public boolean merchantVisited;
    @SerializedName("MerchantFavourited")  // 客户是否喜欢该商家
    public boolean merchantFavourited;
}
