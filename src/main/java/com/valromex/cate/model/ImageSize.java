/*
 * Pixel width and height read from JSON, with a helper that returns width divided by height.
 */
package com.valromex.cate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageSize implements Serializable {

    @SerializedName("Width")
    public int width;
    @SerializedName("Height")
    public int height;

    /**
     * 获取宽高比
     * */
    public float getAspectRatio() {
        // Multiplying by 1f forces float division, so 1200x800 gives 1.5. A height of 0 gives
        // Infinity or NaN instead of an exception.
        return (width * 1f) / height;
    }
}
