/*
 * Home tab that lists nearby merchants for the category chosen in MainHomeFragmentActivity, 15 per
 * page. A first load waits for requestLocation unless a location is known or locationFailed is
 * set, and then loadMerchants sends the request. LoadMoreScrollListener loads later pages, and
 * RefreshListener reloads page 1. merchantCallback marks a request in flight, and loadMerchants
 * sends nothing while it is set. The merchant list is the activity's merchantItems, so it outlives
 * this fragment's views and is reused when they are rebuilt.
 */
package com.valromex.cate.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.valromex.cate.R;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.ui.listing.MerchantTabAdapter;
import com.valromex.cate.ui.listing.DecorationWrapper;
import com.valromex.cate.widget.ColorBlockDrawable;

import retrofit.Callback;

public class MerchantHomeFragment extends BaseFragment implements OnTabChangeListener{

    MainHomeFragmentActivity activity;
    private TextView titleView;

    private RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;
    MerchantTabAdapter merchantAdapter;

    int pageIndex;
    boolean noMoreData;

    String categoryName;
    /**
     * When location is null and locationFailed is set, loads go ahead with a null location instead
     * of asking for a fix again.
     */
    boolean locationFailed;
    LatLng location;

    /**
     * Set by loadMerchants for each request. While it is non-null, further loadMerchants calls do
     * nothing and pull-to-refresh only stops its spinner.
     */
    Callback merchantCallback;

    private LocationManagerProxy locationManager = null;
    private View.OnClickListener clickListener = new ToolbarClickListener(this);
    private AMapLocationListener locationListener = new NearbyLocationListener(this);

    private View initViews(View view) {
        activity = (MainHomeFragmentActivity) getActivity();
        activity.addResultListener(this);
        titleView = (TextView) view.findViewById(R.id.tvTopTitle);

        ImageView imageView = (ImageView) view.findViewById(R.id.ivTopLeftImg);
        imageView.setImageResource(R.drawable.selector_top_search);
        imageView.setOnClickListener(clickListener);

        ImageView rightImg = (ImageView) view.findViewById(R.id.ivTopRightImg);
        rightImg.setImageResource(R.drawable.selector_top_menu);
        rightImg.setOnClickListener(clickListener);
        rightImg.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DecorationWrapper(
                new ColorBlockDrawable(Color.TRANSPARENT, getResources().getDimensionPixelOffset(R.dimen.re_item_good_pandding))));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        return view;
    }

    /**
     * Sends at most one request at a time: a call made while merchantCallback is set is dropped,
     * not queued. showLoading only controls the progress dialog, which scroll paging and
     * pull-to-refresh skip.
     */
    final void loadMerchants(String category, int page, boolean showLoading) {
        if (merchantCallback == null) {
            merchantCallback = new ListLoadCallback(this, category, page);
            if (showLoading)
                showProgress();
            MerchantApi.nearbyMerchants(category, page, 15, location, merchantCallback);
        }
    }

    private void updateTitle() {
        if ("All".equals(categoryName))
            titleView.setText(R.string.tab_top_title_recommend);
        else
            titleView.setText(categoryName);
    }

    /**
     * Shows the locating progress, reuses the location manager or creates one, and sends location
     * updates to NearbyLocationListener until stopLocation removes them.
     */
    final void requestLocation() {
        showProgress(R.string.located_);

        if (locationManager == null)
            locationManager = LocationManagerProxy.getInstance(activity);
        locationManager.requestLocationData("lbs", -1, 10.0F, locationListener);
    }

    @Override
    public void onResult(Object arg) {
        String category = activity.getFilterCategory();
        if (!category.equals(categoryName)) {
            categoryName = category;
            noMoreData = false;

            // Dropping merchantCallback lets the new category load at once, even while a request
            // for the old category is still unanswered.
            merchantCallback = null;

            activity.merchantItems.clear();
            merchantAdapter.updateLayout(activity, activity.merchantIconSize, false);
            if (recyclerView != null)
                recyclerView.scrollToPosition(0);

            // Same choice as in onActivityCreated: get a location first unless one is known or the
            // last attempt failed; otherwise load page 1 with the progress dialog.
            if ((location == null) && (!locationFailed))
                requestLocation();
            else
                loadMerchants(category, 1, true);

            updateTitle();
        }
    }

    /**
     * Can be called more than once. With no manager it only nulls the field, and the null makes
     * the next requestLocation create a fresh manager.
     */
    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        categoryName = activity.getFilterCategory();
        // The adapter is given the activity's merchantItems, the same list that onResult clears in
        // place.
        merchantAdapter = new MerchantTabAdapter(activity.merchantItems);
        merchantAdapter.setItemClickListener(new MerchantItemClickListener(this));
        recyclerView.setAdapter(merchantAdapter);

        updateTitle();
        // Items that are already present are shown again without a new request. The last
        // updateLayout argument then says whether more pages remain.
        if (!noMoreData && activity.merchantItems.size() <= 0) {
            if ((location == null) && (!locationFailed)) {
                requestLocation();
            } else {
                loadMerchants(categoryName, 1, true);
            }
        } else {
            merchantAdapter.updateLayout(activity, activity.merchantIconSize, !noMoreData);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater.inflate(R.layout.fragment_tab_merchant, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Scroll listeners and the adapter are detached and the field is nulled; onResult
            // checks recyclerView for null before scrolling.
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        stopLocation();

    }

}
