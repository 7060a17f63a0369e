package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商家广告
 * */
public class MerchantBanner extends Banner {
    /**
     * 菜系
     * */
    @SerializedName("Cuisine")
    public String cuisine;

    /**
     * 人均区间
     * */
    @SerializedName("PUCRange")
    public String pucRange;

}
