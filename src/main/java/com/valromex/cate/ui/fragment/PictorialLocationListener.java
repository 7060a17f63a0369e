package com.valromex.cate.ui.fragment;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;

/**
 * One fix for the detail page: the updates stop, and on success the position is kept and the tabs
 * are told with message 1, so the info tab shows the distance.
 */
class PictorialLocationListener implements AMapLocationListener {

	final PictorialDetailFragmentActivity activity;

	PictorialLocationListener(PictorialDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Updates stop before the result is checked, so a failed fix also ends them and nothing
		// retries here.
		activity.stopLocation();

		// Any non-zero error code leaves location unchanged and notifies no tab.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			activity.location = new LatLng(location.getLatitude(), location.getLongitude());
			for (OnTabChangeListener l : activity.resultListeners) {
				l.onResult(1);
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(Location location) {

	}
}
