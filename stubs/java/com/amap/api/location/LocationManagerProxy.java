package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AMap SDK (not available here): hands location requests on to the platform
 * LocationManager ("lbs" = GPS) and wraps each fix into an AMapLocation with error code 0. A
 * minTime of -1 asks for a single fix. When the provider is off or missing, or location permission
 * is missing, the listener is instead given (on the main thread) one AMapLocation with a non-zero
 * error code.
 */
public class LocationManagerProxy {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        final String platformProvider = "lbs".equals(provider) ? LocationManager.GPS_PROVIDER : provider;
        final LocationListener forward = location ->
                listener.onLocationChanged(new AMapLocation(location, new AMapLocException(0, "")));
        requests.put(listener, forward);
        try {
            if (!manager.isProviderEnabled(platformProvider)) {
                fail(listener, forward, platformProvider, new AMapLocException(1, "定位服务未开启"));
            } else if (minTime == -1) {
                manager.requestSingleUpdate(platformProvider, forward, Looper.getMainLooper());
            } else {
                manager.requestLocationUpdates(platformProvider, minTime, minDistance, forward, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(listener, forward, platformProvider, new AMapLocException(2, "没有定位权限"));
        }
    }

    /** Delivers the failure later, unless the request has been removed by then. */
    private void fail(final AMapLocationListener listener, final LocationListener forward, final String provider,
                      final AMapLocException exception) {
        handler.post(() -> {
            if (requests.get(listener) == forward) {
                listener.onLocationChanged(new AMapLocation(new Location(provider), exception));
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = requests.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }

    public void destroy() {
        for (LocationListener forward : requests.values()) {
            manager.removeUpdates(forward);
        }
        requests.clear();
    }
}
