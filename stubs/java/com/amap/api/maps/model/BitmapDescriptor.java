package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK (not available here): names the image a marker is drawn with.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
