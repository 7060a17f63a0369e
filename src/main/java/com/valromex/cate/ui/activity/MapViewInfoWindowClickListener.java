/*
 * Info window click handler for the map; its body is empty, so clicking an info window changes
 * nothing here.
 */
package com.valromex.cate.ui.activity;

import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.Marker;

class MapViewInfoWindowClickListener implements OnInfoWindowClickListener {
    final MapViewActivity activity;

    MapViewInfoWindowClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }
}
