/*
 * Shows the about layout returned by getLayoutId, titles the top bar with the about string, and
 * gives the back image a listener built on this activity.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valromex.cate.R;

/**
 * About screen: a titled page whose back control closes it.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.about);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new AboutActivityBackListener(this));
    }
}
