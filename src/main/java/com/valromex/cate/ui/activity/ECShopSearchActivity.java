package com.valromex.cate.ui.activity;

import android.widget.EditText;

import com.valromex.cate.R;

/**
 * Shop search screen: holds the search box and whether the search history is showing, which its
 * listeners read and clear.
 */
public class ECShopSearchActivity extends BaseActivity {

    EditText searchEditText;
    /**
     * Starts false, and the listeners set and clear it.
     */
    boolean showingHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_merchant_search;
    }
}
