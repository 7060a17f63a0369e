/*
 * Location source the map activates and deactivates. It connects the map's listener and the
 * location manager through fields on MapViewActivity. activate creates the manager lazily and
 * starts updates into locationListener, and deactivate undoes each of those steps.
 */
package com.valromex.cate.ui.activity;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;

class MapViewLocationSource implements LocationSource {
    final MapViewActivity activity;

    MapViewLocationSource(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // 设置定位监听
        activity.locationChangedListener = onLocationChangedListener;
        // The manager is reused across activations and only created when absent.
        if (activity.locationManager == null) {
            activity.locationManager = LocationManagerProxy.getInstance(activity);
        }
        activity.locationManager.requestLocationData(
                "lbs", -1, 10, activity.locationListener);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first means a late fix arriving in MapViewLocationListener is
        // dropped.
        activity.locationChangedListener = null;
        if (activity.locationManager != null) {
            activity.locationManager.removeUpdates(activity.locationListener);
            activity.locationManager.destroy();
        }
        // Nulling the manager makes the next activate create a fresh one after destroy.
        activity.locationManager = null;
    }
}
