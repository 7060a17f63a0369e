package com.valromex.cate.ui.fragment;

import com.valromex.cate.model.Banner;
import com.valromex.cate.data.model.MerchantBrief;

/**
 * A banner detail paired with a merchant brief. Both fields are public and mutable.
 */
public class PictorialData {

    public Banner detail;
    public MerchantBrief merchant;

    PictorialData(Banner banner, MerchantBrief merchant){
        this.detail = banner;
        this.merchant = merchant;
    }

}
