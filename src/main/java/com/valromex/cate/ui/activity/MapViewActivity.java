/*
 * Shows one shop on an AMap map, with the shop read from a cache when the activity is created. If
 * nothing is cached the activity finishes before the MapView is bound, which is why each lifecycle
 * forward checks mapView for null. Once the map exists, the shop marker, the camera target for map
 * load and the location layer are set in that order. The navigation menu, marker and info-window
 * listeners get this activity and can use openNavigation and openRoute, which hand off to an
 * installed AMap or Baidu map app through an intent.
 */
package com.valromex.cate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.valromex.cate.R;
import com.valromex.cate.util.ActivityAnimUtils;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.widget.DialogBuilder;
import com.valromex.cate.widget.OptionsDialog;

import java.net.URISyntaxException;

public class MapViewActivity extends Activity {
    private MapView mapView;
    AMap aMap;

    /**
     * Starts true; package-visible, like the other non-private fields, so the listener classes in
     * this package can change it.
     */
    boolean isFirstFix = true;
    private LocationSource locationSource = new MapViewLocationSource(this);
    AMapLocationListener locationListener = new MapViewLocationListener(this);
    LocationManagerProxy locationManager;

    LocationSource.OnLocationChangedListener locationChangedListener;

    ShopLocation shopLocation;
    ShopLocation userLocation;

    private View.OnClickListener clickListener = new MapViewClickListener(this);

    /**
     * The arguments swap places: longitude comes before latitude here, but the ShopLocation
     * constructor takes latitude first. createLocation("A", 121.5, 31.2) gives latitude 31.2 and
     * longitude 121.5.
     */
    public static ShopLocation createLocation(String address, double longitude, double latitude) {
        return new ShopLocation(address, latitude, longitude);
    }

    private void initMap() {
        // The null check runs the map setup and adds the marker only once, while aMap is still
        // unset.
        if (aMap == null) {
            aMap = mapView.getMap();
            showMerchantMarker();
        }
    }

    void moveCameraTo(CameraUpdate update, boolean animate) {
        if (animate) {
            // Animates over 1000 ms with no completion callback.
            aMap.animateCamera(update, 1000, null);
        } else {
            aMap.moveCamera(update);
        }
    }

    final void openNavigation(ShopLocation target) {
        // A null target shows an argument-error toast, and no intent is sent.
        if (target == null) {
            CommonUtil.showToast(this, AMapException.ILLEGAL_AMAP_ARGUMENT);
            return;
        }
        if (CommonUtil.isAmapInstalled(getApplicationContext())) {
            try {
                // For latitude 31.2 and longitude 121.5 the URI ends
                // "&lat=31.2&lon=121.5&dev=1&style=2", with the app name as sourceApplication.
                String uriString = "androidamap://navi?sourceApplication=" + getString(R.string.app_name)
                        + "&lat=" + target.latitude
                        + "&lon=" + target.longitude + "&dev=1&style=2";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                // Limits the intent to that package, so only that app can handle it.
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {
                CommonUtil.showToast(this, AMapException.AMAP_NOT_SUPPORT);
            }
        } else {
            CommonUtil.showToast(this, AMapException.AMAP_NOT_SUPPORT);
        }
    }

    void openRoute(ShopLocation current, ShopLocation target) {
        // Both ends are required; either one null gives the argument-error toast and sends
        // nothing.
        if (current == null) {
            CommonUtil.showToast(this, AMapException.ILLEGAL_AMAP_ARGUMENT);
            return;
        }
        if (target == null) {
            CommonUtil.showToast(this, AMapException.ILLEGAL_AMAP_ARGUMENT);
            return;
        }
        try {
            // The origin name is left empty and the target's name is added as given. The
            // "#Intent;...;end" suffix is the intent-URI form that parseUri reads into scheme and
            // package.
            String uri = "intent://map/direction?origin=latlng:"
                    + current.latitude + "," + current.longitude
                    + "|name:&destination=latlng:"
                    + target.latitude + "," + target.longitude + "|name:" + target.name
                    + "&mode=driving&src=" + getString(R.string.app_name)
                    + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            startActivity(intent);
        } catch (URISyntaxException e) {
            CommonUtil.showToast(this, AMapException.AMAP_NOT_SUPPORT);
        } catch (Exception e) {
            CommonUtil.showToast(this, AMapException.AMAP_NOT_SUPPORT);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context so its font settings apply to the views inflated in this
        // activity.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityAnimUtils.applyTransition(this, (byte) 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);

        // The shop must be cached under this key before launch; without it the activity closes and
        // does nothing else.
        shopLocation = (ShopLocation) CommonUtil.takeCached(23);
        if (shopLocation == null) {
            finish();
            return;
        }

        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView must get onCreate with the saved state before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);

        TextView title = (TextView) findViewById(R.id.tvTopTitle);
        title.setText(shopLocation.name);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.iv_navigation).setOnClickListener(clickListener);
        findViewById(R.id.ids_icon).setOnClickListener(clickListener);

        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Location updates stop while the screen is not in front. This runs even when mapView was
        // never set.
        locationSource.deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    final void showNavigationMenu() {
        // Menu items come from the navi_opt array; an item choice goes to MapViewChoiceListener.
        DialogBuilder builder = new DialogBuilder(this, 0)
                .setItemsRes(R.array.navi_opt)
                .setNegativeListener(new MapViewDismissListener(this))
                .setItemClickListener(new MapViewChoiceListener(this))
                .setNegativeListener(new MapViewDialogDismissListener(this));
        new OptionsDialog(this, builder).show();
    }
    private void showMerchantMarker() {
        // Marker and camera use the shop's coordinates and must run after aMap is assigned.
        LatLng position = new LatLng(shopLocation.latitude, shopLocation.longitude);
        Marker marker;
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_merchant_marker));
        options.position(position);
        marker = aMap.addMarker(options);

        // Zoom 15, flat and facing north, centred on the shop. It is handed to the map-loaded
        // listener, which gets the position along with the activity.
        final CameraPosition cp = new CameraPosition.Builder()
                .target(position)
                .zoom(15)
                .tilt(0)
                .bearing(0)
                .build();
        aMap.setOnMapLoadedListener(new MapLoadedListener(this, cp));

        final Handler handler = new Handler();
        final BounceInterpolator interpolator = new BounceInterpolator();
        // The marker click listener gets the marker, its position, a main-thread Handler and a
        // bounce interpolator, all built once here.
        aMap.setOnMarkerClickListener(new MapViewMarkerClickListener(this, marker, position, handler, interpolator));
        aMap.setOnInfoWindowClickListener(new MapViewInfoWindowClickListener(this));

        aMap.setInfoWindowAdapter(new MapViewInfoWindowAdapter(this));

        setupLocation();
    }

    final void setupLocation() {
        // The map gets its location fixes from locationSource.
        aMap.setLocationSource(locationSource);//设置定位监听
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }
}
