package com.valromex.cate.widget.drawerlayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * A DrawerLayout whose content dimming (scrim) can be turned off.
 */
public class CustomDrawerLayout extends DrawerLayout {
    // DrawerLayout's own default scrim colour
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true brings back DrawerLayout's default dimming; false sets a transparent scrim, so the
     * content is not dimmed while a drawer is open.
     */
    public void setContentAlpha(boolean enabled) {
        setScrimColor(enabled ? DEFAULT_SCRIM_COLOR : Color.TRANSPARENT);
    }
}
