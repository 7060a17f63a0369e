/*
 * Channel entry with a display name and an icon reference, which Gson maps from the Name and Icon
 * keys.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 频道入口
 * */
public class ChannelIcon implements Serializable {

    @SerializedName("Name")
    public String name;  // 名称

    @SerializedName("Icon")
    public String icon;  // 图标
}
