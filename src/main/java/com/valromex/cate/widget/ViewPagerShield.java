/*
 * A ViewPager that installs ViewPagerTouchListener on itself. startX and startY hold the current
 * gesture's start point, which that listener writes.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerShield extends ViewPager {

    float startX, startY;

    private View.OnTouchListener touchListener = new ViewPagerTouchListener(this);

    public ViewPagerShield(Context context) {
        super(context);
        setOnTouchListener(touchListener);
    }

    public ViewPagerShield(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(touchListener);
    }
}
