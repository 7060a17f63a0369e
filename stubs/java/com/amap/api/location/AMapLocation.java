package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap SDK (not available here): a platform location plus the outcome of the
 * request that produced it.
 */
public class AMapLocation extends Location {
    private final AMapLocException exception;

    AMapLocation(Location location, AMapLocException exception) {
        super(location);
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
