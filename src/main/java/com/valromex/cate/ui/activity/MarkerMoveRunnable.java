/*
 * One frame of a marker drop animation, which re-posts itself until done. Each run blends the
 * start target with the shop location, using the click listener's interpolator over 1000 ms.
 */
package com.valromex.cate.ui.activity;

import android.os.SystemClock;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerMoveRunnable implements Runnable {
    final MapViewMarkerClickListener listener;
    final long startTime;
    final LatLng target;
    final Marker marker;

    MarkerMoveRunnable(MapViewMarkerClickListener listener, long startTime, LatLng target, Marker marker) {
        this.listener = listener;
        this.startTime = startTime;
        this.target = target;
        this.marker = marker;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        long duration = 1000;
        // elapsed / duration is the linear progress; for example, 500 ms elapsed gives 0.5 before
        // interpolation.
        float t = listener.interpolator.getInterpolation((float) elapsed
                / duration);
        // At t = 0 the marker sits at target and at t = 1 at shopLocation; an interpolated 0.5
        // puts it midway.
        double lng = t * listener.mapActivity.shopLocation.longitude + (1 - t) * target.longitude;
        double lat = t * listener.mapActivity.shopLocation.latitude + (1 - t) * target.latitude;
        marker.setPosition(new LatLng(lat, lng));

        // Frames are re-posted every 16 ms until the interpolated value reaches 1.
        if (t < 1.0) {
            listener.handler.postDelayed(this, 16);
        }
    }
}
