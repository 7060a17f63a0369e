package com.valromex.cate.ui.activity;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Returns no custom views, so the map draws its default info window.
 */
class MapViewInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final MapViewActivity activity;

    MapViewInfoWindowAdapter(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here and in getInfoContents leaves both the frame and the contents to the
        // map's default.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
