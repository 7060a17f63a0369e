package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for the AMap SDK (not available here): a platform location listener that is also given
 * each fix, or failure, as an AMapLocation.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
