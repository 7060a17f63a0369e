/*
 * Takes one location fix for MerchantHomeFragment: each callback stops further updates, stores the
 * position when the error code is 0 and otherwise flags locationFailed, then reloads page 1 of the
 * current category whether or not a fix was obtained. The other listener callbacks do nothing.
 */
package com.valromex.cate.ui.fragment;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

class NearbyLocationListener implements AMapLocationListener {

	final MerchantHomeFragment owner;

	NearbyLocationListener(MerchantHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		owner.stopLocation();
		owner.locationFailed = true;

		if (location != null) {
			if (location.getAMapException().getErrorCode() == 0) {
				owner.locationFailed = false;
				owner.location = new LatLng(location.getLatitude(), location.getLongitude());
			}
		}

		owner.loadMerchants(owner.categoryName, 1, true);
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
