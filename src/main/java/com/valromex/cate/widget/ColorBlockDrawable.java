/*
 * A ColorDrawable that reports a chosen intrinsic height, 1 px by default.
 */
package com.valromex.cate.widget;

import android.graphics.drawable.ColorDrawable;

/**
 * 颜色背景图片
 */
public class ColorBlockDrawable extends ColorDrawable {
    private int height = 1;
    public ColorBlockDrawable(int color, int height) {
        this(color, height, -1);
    }

    /**
     * Sentinel values skip a setting: color 0 keeps the default color, height -1 keeps 1, and
     * alpha -1 leaves alpha unchanged.
     */
    public ColorBlockDrawable(int color, int height, int alpha) {
        if(0 != color)
            setColor(color);
        if(-1 != height)
            this.height = height;
        if(-1 != alpha)
            setAlpha(alpha);

    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
