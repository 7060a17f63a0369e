package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK (not available here): an immutable latitude/longitude pair in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
