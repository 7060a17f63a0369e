package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ImageSize;

/**
 * A banner detail paired with a merchant brief. Both fields are public and mutable.
 */
public class PictorialData {

    public Banner detail;
    public ImageSize merchant;

    PictorialData(Banner banner, ImageSize merchant){
        this.detail = banner;
        this.merchant = merchant;
    }

}
