package com.valromex.cate.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * other utils class for displaying images
 */
public class ImageDisplayUtils {

    /**
     * set Bitmap as new background for the view, this method handles the different api call based on android api level
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundBitmap(View view, Bitmap backgroundBitmap) {
        // setBackground exists only from API 16; older levels use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) setBackgroundBitmapSdk16(view, backgroundBitmap);
        else setBackgroundBitmapLegacy(view, backgroundBitmap);
    }

    /**
     * set Drawable as new background for the view, this method handles the different api call based on android api level
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawableAuto(View view, Drawable backgroundDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) setBackgroundDrawableSdk16(view, backgroundDrawable);
        else setBackgroundDrawableLegacy(view, backgroundDrawable);
    }

    /**
     * Callers must check the API level first; below 16 this call fails at run time.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundBitmapSdk16(View view, Bitmap backgroundBitmap) {
        // Passing the view's Resources gives the bitmap the screen's density.
        view.setBackground(new BitmapDrawable(view.getResources(), backgroundBitmap));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundDrawableSdk16(View view, Drawable backgroundDrawable) {
        view.setBackground(backgroundDrawable);
    }

    /**
     * Works on all levels, but setBackgroundDrawable is deprecated from API 16.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundBitmapLegacy(View view, Bitmap backgroundBitmap) {
        view.setBackgroundDrawable(
                new BitmapDrawable(view.getResources(), backgroundBitmap));
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawableLegacy(View view, Drawable backgroundDrawable) {
        view.setBackgroundDrawable(backgroundDrawable);
    }
}
