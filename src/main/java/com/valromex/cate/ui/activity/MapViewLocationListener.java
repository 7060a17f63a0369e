/*
 * Receives location fixes for the map screen. Fixes reach the map's location source listener only
 * when isFirstFix is false. The first fix with error code 0 is kept as userLocation, which later
 * feeds the route option. Only the AMapLocation callback has a body; the platform location
 * callbacks are empty.
 */
package com.valromex.cate.ui.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class MapViewLocationListener implements AMapLocationListener {
    final MapViewActivity activity;

    MapViewLocationListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(final Location location) {
    }

    // 定位完成时，被调用
    @Override
    public void onLocationChanged(final AMapLocation aLocation) {
        // Nothing happens until MapViewLocationSource has set locationChangedListener, and after
        // deactivate clears it again.
        if (activity.locationChangedListener != null && aLocation != null) {
            // While isFirstFix is true, fixes are not drawn on the map.
            if (!activity.isFirstFix) {
                activity.locationChangedListener.onLocationChanged(aLocation);// 显示系统定位点
            }

            // Only a fix with error code 0 is stored, and only once: a non-null userLocation is
            // never replaced by this code.
            if (aLocation.getAMapException().getErrorCode() == 0 && activity.userLocation == null) {
                // createLocation takes longitude before latitude.
                activity.userLocation = MapViewActivity.createLocation("",
                        aLocation.getLongitude(), aLocation.getLatitude());
            }
        }
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }
}
