package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK (not available here): builds marker images from app resources.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
