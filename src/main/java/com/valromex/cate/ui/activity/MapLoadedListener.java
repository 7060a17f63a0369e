/*
 * Waits for the AMap map to finish loading, then moves MapViewActivity's camera to the stored
 * position with the flag true. Deferring the move until load completes means the camera update is
 * applied to a ready map.
 */
package com.valromex.cate.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class MapLoadedListener implements AMap.OnMapLoadedListener {
	
	final MapViewActivity activity;
	final CameraPosition position;
	
	MapLoadedListener(MapViewActivity activity, CameraPosition position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
    public void onMapLoaded() {
    	activity.moveCameraTo(CameraUpdateFactory.newCameraPosition(position), true);
    }
}
