/*
 * Handles clicks on one shop marker by starting a drop-in animation. It projects the stored
 * position to screen pixels and moves it 50 pixels up. The result, converted back to map
 * coordinates, becomes the start point. A MarkerMoveRunnable posted on the shared handler then
 * moves the marker back to the shop location.
 */
package com.valromex.cate.ui.activity;

import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MapViewMarkerClickListener implements OnMarkerClickListener {
    final Marker marker;
    final LatLng position;
    final Handler handler;
    final Interpolator interpolator;
    final MapViewActivity mapActivity;

    MapViewMarkerClickListener(MapViewActivity activity, Marker marker, LatLng position, Handler handler, Interpolator interpolator) {
        mapActivity = activity;
        this.marker = marker;
        this.position = position;
        this.handler = handler;
        this.interpolator = interpolator;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on other markers, or before aMap exists, start no animation.
        if (mapActivity.aMap != null && marker.equals(this.marker)) {
            final long now = SystemClock.uptimeMillis();
            final Projection projection =
                    mapActivity.aMap.getProjection();
            Point startPoint = projection.toScreenLocation(position);
            // A negative y offset moves the point upward on screen, so the marker starts 50 pixels
            // above its spot.
            startPoint.offset(0, -50);
            final LatLng target = projection.fromScreenLocation(startPoint);

            handler.post(new MarkerMoveRunnable(this, now, target, marker));
        }
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }
}
