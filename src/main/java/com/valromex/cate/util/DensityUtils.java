/*
 * Converts density-independent pixels to physical pixels, using either a context's display metrics
 * or metrics already at hand.
 */
package com.valromex.cate.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {
    public static float dipToPx(Context context, float dip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return dipToPx(displayMetrics, dip);
    }

    public static float dipToPx(DisplayMetrics displayMetrics, float dip) {
        // Example: 16 dip at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }
}
