package com.valromex.cate;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once, before any screen displays an image.
 */
public class CateApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity is created, so image display calls never meet an
        // uninitialised loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
