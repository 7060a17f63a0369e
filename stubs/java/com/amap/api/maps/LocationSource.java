package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap SDK (not available here): the app-side source of positions for the map's
 * my-location layer. The map activates it with a listener that takes each new position.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
