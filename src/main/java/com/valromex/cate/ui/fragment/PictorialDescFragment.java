/*
 * Description tab of the pictorial detail screen. It shows the merchant's static map, address,
 * distance from the user and grouped info entries, all read from the activity's loadedDetail. The
 * activity drives refreshes through onResult: 0 after the detail arrives and 1 after the user's
 * location changes. onActivityCreated either renders data that already exists or asks the activity
 * to load it. No copy of the data is kept here, so each refresh rereads loadedDetail.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valromex.cate.R;
import com.valromex.cate.model.GeoPoint;
import com.valromex.cate.model.InfoEntry;
import com.valromex.cate.model.Merchant;
import com.valromex.cate.model.MerchantInfoSection;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.util.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

public class PictorialDescFragment extends BaseFragment implements OnTabChangeListener {
    private LinearLayout contentPanel;
    private View emptyView;

    private TextView locationView;
    private TextView distanceView;
    private View mapView;
    private LinearLayout baseTypeLayout;

    private View.OnClickListener clickListener = new DescMapClickListener(this);
    PictorialDetailFragmentActivity activity;

    private View initViews(View view) {
        activity = (PictorialDetailFragmentActivity) getActivity();
        activity.addResultListener(this);

        contentPanel = (LinearLayout) view.findViewById(R.id.layout_content_panel);
        emptyView = view.findViewById(R.id.empty_content);

        mapView = view.findViewById(R.id.map_view);
        mapView.setOnClickListener(clickListener);

        locationView = (TextView) view.findViewById(R.id.tv_location);
        distanceView = (TextView) view.findViewById(R.id.tv_location_dis);
        baseTypeLayout = (LinearLayout) view.findViewById(R.id.ly_base_type);

        return view;
    }

    private void showMap(GeoPoint position) {
        // A latitude or longitude of exactly zero counts as no position, so the map is hidden for
        // such a point as well.
        if ((position == null) || (position.lat == 0.0d) || (position.lng == 0.0d)) {
            mapView.setVisibility(View.GONE);
            return;
        }

        // The static map image spans the screen width with a 2.2:1 aspect ratio.
        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080 pixels wide gives a height of Math.round(490.9...) = 491.
        int height = Math.round(width / 2.2f);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mapView.getLayoutParams();
        params.width = width;
        params.height = height;
        mapView.setLayoutParams(params);
        mapView.setVisibility(View.VISIBLE);

        // The location text puts longitude first, then latitude, and is reused as the marker
        // position; the size in the URL is the width and height just set, in pixels.
        String location = position.lng + "," + position.lat;
        String url = "http://restapi.amap.com/v3/staticmap?key=YOUR_AMAP_KEY&location="
                + location + "&zoom=15&size="
                + mapView.getLayoutParams().width
                + "*"
                + mapView.getLayoutParams().height
                + "&markers=-1,http://res.foodguide.example/assets/mobileapp/common/merchantmarker.png,0:"
                + location;

        // ViewSetNullAware wraps the map view as the load target, and MapImageLoadingListener sets
        // the result as its background; the image is also cached on disk.
        ViewSetNullAware aware = new ViewSetNullAware(mapView);
        ImageLoader.getInstance().displayImage(url, aware, new DisplayImageOptions.Builder().cacheOnDisk(true).build(), new MapImageLoadingListener(this));
    }

    final boolean isActivityDataMissing() {
        return activity.loadedDetail == null;
    }

    /**
     * Returns false when no detail is loaded, so callers check isActivityDataMissing first; both
     * checks are needed to know that a merchant is present.
     */
    final boolean isMerchantMissing() {
        return (activity.loadedDetail != null) && (activity.loadedDetail.merchant == null);
    }

    private void refreshContent() {
        // Returns without changes when the activity is absent, finishing, or has no detail yet.
        if ((activity == null) || (activity.isFinishing()) || (activity.loadedDetail == null))
            return;

        if (isMerchantMissing()) {
            contentPanel.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        Merchant merchant = activity.loadedDetail.merchant;
        showMap(merchant.position);

        locationView.setText(merchant.address);
        refreshDistance();

        // When info is null, the panel and the empty view keep their current visibility; only a
        // non-null info list makes the panel visible.
        if (merchant.info != null) {
            // Old sections are removed first so that a repeated onResult(0) does not duplicate
            // them.
            baseTypeLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0, size = merchant.info.size(); i < size; i++) {
                // Inflating with a null parent drops the layout root's own layout parameters, so
                // the LinearLayout supplies defaults when the view is added.
                View convertView = inflater.inflate(R.layout.layout_merchant_desc_baseinfo_type, null);
                TextView baseTypeView = (TextView) convertView.findViewById(R.id.tv_type_name);
                LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.ly_base_content);
                // The padding is given in raw pixels and is not scaled for screen density.
                contentLayout.setPadding(0, 10, 0, 10);
                MerchantInfoSection section = merchant.info.get(i);
                baseTypeView.setText(section.title);
                if (section.items != null) {
                    for (int j = 0, length = section.items.size(); j < length; j++) {
                        InfoEntry entry = section.items.get(j);
                        // Entries with neither a name nor a value are skipped; an entry with only
                        // a value is still shown, with its tag hidden.
                        if (TextUtils.isEmpty(entry.name) && TextUtils.isEmpty(entry.value))
                            continue;

                        View vv = inflater.inflate(R.layout.layout_merchant_desc_baseinfo_content, null);
                        TextView tagView = (TextView) vv.findViewById(R.id.tv_tag);
                        TextView contentView = (TextView) vv.findViewById(R.id.tv_tag_content);
                        if (TextUtils.isEmpty(entry.name))
                            tagView.setVisibility(View.GONE);
                        else
                            tagView.setText(entry.name);

                        contentView.setText(entry.value);
                        contentLayout.addView(vv);
                    }
                }

                baseTypeLayout.addView(convertView);
            }

            contentPanel.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void refreshDistance() {
        // Model and merchant are checked too, since a location update can come without them.
        if (activity.location != null && !isActivityDataMissing() && !isMerchantMissing()) {
            GeoPoint gp = activity.loadedDetail.merchant.position;
            // A merchant with no position leaves the previous distance text unchanged.
            if (gp == null)
                return;

            LatLng latLng = new LatLng(gp.lat, gp.lng);
            // calculateLineDistance returns metres as a float, and the cast drops the fraction, so
            // 1234.9 becomes 1234 before formatDistance.
            int distance = (int) AMapUtils.calculateLineDistance(activity.location, latLng);
            distanceView.setText(CommonUtil.formatDistance(distance));
        }
    }

    // 0: detail data loaded, 1: current location updated
    @Override
    public void onResult(Object arg) {
        // arg must be an Integer or the cast throws; values other than 0 and 1 are ignored.
        int message = (Integer) arg;
        if (message == 0) {
            refreshContent();
        } else if (message == 1) {
            refreshDistance();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When there is no data yet, the activity is asked to load it, and the refresh then
        // arrives through onResult(0).
        if (isActivityDataMissing())
            activity.loadDetail();
        else
            refreshContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return initViews(inflater.inflate(R.layout.fragment_layout_pictorial_desc, container, false));
    }
}
