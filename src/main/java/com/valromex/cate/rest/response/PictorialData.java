/*
 * Model of pictorial list replies; Gson fills each field from the key in its annotation, and any
 * key missing from the JSON leaves its field null. It carries three ImageSize values, two Banner
 * lists and ChannelIcon tags.
 */
package com.valromex.cate.rest.response;

import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ChannelIcon;
import com.valromex.cate.model.ImageSize;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PictorialData implements Serializable {
    @SerializedName(value = "ImageSize")
    public ImageSize imageSize;
    @SerializedName(value = "CoverSize")
    public ImageSize coverSize;
    @SerializedName(value = "List")
    public ArrayList<Banner> list;
    @SerializedName(value = "Tags")
    public ArrayList<ChannelIcon> tags;
    @SerializedName(value = "RecmdCoverSize")
    public ImageSize recmdCoverSize;
    @SerializedName(value = "Recommends")
    public ArrayList<Banner> recommends;
}
