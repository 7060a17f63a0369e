package com.nostra13.universalimageloader.core.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View wrapper whose bitmap and drawable setters are no-ops, so the wrapped view's content never
 * changes while sizing still comes from the view.
 */
public class ViewSetNullAware extends ViewAware {

    // Intentionally does nothing: the bitmap is not applied to the view
    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
    }

    // Intentionally does nothing: the drawable is not applied to the view
    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
    }


    public ViewSetNullAware(View imageView) {
        super(imageView);
    }

    /**
     * checkActualViewSize is passed straight to ViewAware unchanged.
     */
    public ViewSetNullAware(View imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

}
