package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK (not available here): a marker on the map; it only keeps its position
 * and icon, nothing is drawn.
 */
public final class Marker {
    private LatLng position;
    final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
