package com.valromex.cate.ui.activity;

/**
 * A named point on the map, passed to MapViewActivity through the cache under key 23.
 */
public class ShopLocation {
    public String name;
    public double latitude;
    public double longitude;

    /**
     * Values are stored as given, with no range check on the coordinates and no null check on the
     * name.
     */
    public ShopLocation(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
