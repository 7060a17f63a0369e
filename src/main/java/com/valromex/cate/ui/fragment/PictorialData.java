package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ImageSize;

/**
 * A banner detail paired with the size of its image. Both fields are public and mutable.
 */
public class PictorialData {

    public Banner detail;
    public ImageSize imageSize;

    PictorialData(Banner banner, ImageSize imageSize){
        this.detail = banner;
        this.imageSize = imageSize;
    }

}
