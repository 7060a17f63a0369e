/*
 * Shows one pictorial's merchant detail: onCreate takes the PictorialData cached under key 22 and
 * closes the screen at once when there is none, so initViews can rely on detail being set. The
 * header image is sized to the screen width, three icon tabs sit above a TabManager with three
 * fragments, and the want-go and been-to buttons mirror the merchant flags in detail. loadDetail
 * sends one detail request; showDetail, once loadedDetail is set, copies the server's flags into
 * detail, refreshes both buttons and starts a location request that stopLocation ends on back or
 * destroy. toggleMark sends one mark request at a time.
 */
package com.valromex.cate.ui.fragment;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.rest.request.PictorialApi;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.MenuData;
import com.valromex.cate.rest.response.MenuResponse;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.DensityUtils;
import com.valromex.cate.widget.TabManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewSetNullAware;

import java.util.ArrayList;

import retrofit.Callback;

/**
 * 画报细节
 */

public class PictorialDetailFragmentActivity extends BaseActivity {

	private TextView beenToButton;
	private TextView wantGoButton;
	private View iconView;
	/**
	 * Tag names for the three tab fragments, in the same order addTabs adds the visible tabs.
	 */
	final String[] tabTitles = new String[]{
		"推荐", "信息", "菜单"
	};

	TabManager tabSwitcher;
	PictorialData detail;
	MenuData loadedDetail;
	// The info and menu tabs both register; each acts only on the messages it handles.
	final ArrayList<OnTabChangeListener> resultListeners = new ArrayList<OnTabChangeListener>();
	//详情请求回调
	Callback<MenuResponse> detailCallback;
	//收藏操作回调
	Callback<BaseResponse> markCallback;
	public LatLng location; //LatLng对象属性
	/**
	 * Created on the first requestLocation and nulled by stopLocation, so a later request gets a
	 * new proxy.
	 */
	private LocationManagerProxy locationManager = null;
	//view点击监听
	private View.OnClickListener clickListener = new StatusClickListener(this);
	//位置监听器
	private AMapLocationListener locationListener = new PictorialLocationListener(this);

	//创建画报细节数据
	public static PictorialData createDetail(Banner banner, ImageSize imageModel) {
		return new PictorialData(banner, imageModel);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_layout_pictorial_detail;
	}

	/**
	 * Toggles want-go (index 0) or been-to (any other index) for the merchant. A non-null
	 * markCallback marks a request in flight, so taps during that request are ignored.
	 */
	void toggleMark(int index) {
		if (markCallback == null && detail != null
			) {
			showWaitDialog();
			markCallback = new FavoriteToggleCallback(this, index);
			// Action stays 2 when the chosen flag is already set and becomes 0 when it is not;
			// e.g. index 1 with merchantVisited false sends action 0, and index is passed on as
			// well.
			int action = 2;

			if (index == 0) { // the want go button
				if (!detail.detail.merchantFavourited) {
					action = 0;
				}
			} else {
				if (!detail.detail.merchantVisited) {
					action = 0;
				}
			}

			ShopApi.collectOpt(action, index, detail.detail.merchantId, markCallback);
		}
	}

	private void addTabs(TabLayout tabLayout) {
		final AssetManager assets = getAssets();
		// All three tabs share one font file, 16sp text and a left icon spaced 12 dp from the
		// label, converted once to pixels.
		final int padding = (int) DensityUtils.dipToPx(this, 12);

		TextView txtTabView = new TextView(this);
		txtTabView.setTypeface(uk.co.chrisjenx.calligraphy.TypefaceUtils.load(assets, "fonts/fangzheng_lantingkanghei_gbk.ttf"));
		txtTabView.setGravity(Gravity.CENTER_VERTICAL);
		txtTabView.setText(R.string.recommend);
		txtTabView.setTextSize(16);
		txtTabView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_merchant_rcmd, 0, 0, 0);
		txtTabView.setCompoundDrawablePadding(padding);

		TabLayout.Tab tab = tabLayout.newTab();
		tab.setCustomView(txtTabView);
		tabLayout.addTab(tab);

		txtTabView = new TextView(this);
		txtTabView.setTypeface(uk.co.chrisjenx.calligraphy.TypefaceUtils.load(assets, "fonts/fangzheng_lantingkanghei_gbk.ttf"));
		txtTabView.setGravity(Gravity.CENTER_VERTICAL);
		txtTabView.setText(R.string.information);
		txtTabView.setTextSize(16);
		txtTabView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_merchant_desc, 0, 0, 0);
		txtTabView.setCompoundDrawablePadding(padding);

		tab = tabLayout.newTab();
		tab.setCustomView(txtTabView);
		tabLayout.addTab(tab);

		txtTabView = new TextView(this);
		txtTabView.setTypeface(uk.co.chrisjenx.calligraphy.TypefaceUtils.load(assets, "fonts/fangzheng_lantingkanghei_gbk.ttf"));
		txtTabView.setGravity(Gravity.CENTER_VERTICAL);
		txtTabView.setText(R.string.menu);
		txtTabView.setTextSize(16);
		txtTabView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_merchant_menu, 0, 0, 0);
		txtTabView.setCompoundDrawablePadding(padding);

		tab = tabLayout.newTab();
		tab.setCustomView(txtTabView);
		tabLayout.addTab(tab);
		// Set after all three tabs exist, so adding them does not reach the listener.
		tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
	}

	private void initViews() {
		beenToButton = (TextView) findViewById(R.id.tv_been_to);
		beenToButton.setOnClickListener(clickListener);
		wantGoButton = (TextView) findViewById(R.id.tv_want_go);
		wantGoButton.setOnClickListener(clickListener);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.mipmap.ic_back_cool);
		View logoContainer = CommonUtil.findLogoView(toolbar);
		logoContainer.setOnClickListener(new BackClickListener(this));

		bindHeaderImage();
		addTabs((TabLayout) findViewById(R.id.tabs));
		tabSwitcher = new TabManager(this, getSupportFragmentManager(), R.id.layout_frame);

		tabSwitcher.addTab(tabTitles[0], PictorialRcmdFragment.class, null);
		tabSwitcher.addTab(tabTitles[1], PictorialDescFragment.class, null);
		tabSwitcher.addTab(tabTitles[2], PictorialMenuFragment.class, null);

		// The recommend tab is shown first, matching the tab TabLayout selects first.
		tabSwitcher.setCurrentTag(tabTitles[0]);
		updateBeenToState();
		updateWantGoState();
	}

	/**
	 * Both update methods do nothing until detail exists; showDetail calls them again after the
	 * server's flags are copied.
	 */
	final void updateBeenToState() {
		if (detail != null) {
			beenToButton.setSelected(detail.detail.merchantVisited);
		}
	}

	final void updateWantGoState() {
		if (detail != null) {
			wantGoButton.setSelected(detail.detail.merchantFavourited);
		}
	}

	private void bindHeaderImage() {
		final Resources resources = getResources();
		final int maxWidth = resources.getDisplayMetrics().widthPixels;
		// Height keeps the image's aspect ratio at full width: 1080 px wide with a ratio of 1.5
		// gives 720 px.
		final int maxHeight = Math.round((float) maxWidth / detail.imageSize.getAspectRatio());
		iconView = findViewById(R.id.ids_icon);

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
		mlp.width = maxWidth;
		mlp.height = maxHeight;
		iconView.setLayoutParams(mlp);

		// The image is cached in memory and on disk; PictorialImageLoadingListener receives the
		// load events.
		ImageLoader.getInstance().displayImage(detail.detail.image, new ViewSetNullAware(iconView), new
			DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(), new
			PictorialImageLoadingListener(this));
	}

	final void requestLocation() {
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}

		// Reuses an existing proxy rather than creating a second one.
		locationManager.requestLocationData("lbs", -1, 10, locationListener);
	}

	//详情载入后：按商家的状态刷新想去/去过按钮，并请求定位以显示距离
	final void showDetail() {
		// loadedDetail must be set before this call; when it carries no merchant, the flags
		// already in detail stay as they are.
		if (loadedDetail.merchant != null) {
			detail.detail.merchantFavourited = loadedDetail.merchant.favourited;
			detail.detail.merchantVisited = loadedDetail.merchant.visited;
		}
		updateWantGoState();
		updateBeenToState();
		requestLocation();
	}


	public void addResultListener(OnTabChangeListener listener) {
		resultListeners.add(listener);
	}


	@Override
	public void onBackPressed() {
		// Removes the location listener before the screen finishes.
		stopLocation();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also when the page closes other than by the back button.
		stopLocation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a cached PictorialData there is nothing to show, so the page finishes before
		// initViews, which reads detail, can run.
		detail = (PictorialData) CommonUtil.takeCached(22);

		if (detail == null) {
			finish();
			return;
		}

		initViews();
	}

	//当前画报的封面，无数据时返回空串
	public String getCoverUrl() {
		return detail != null ? detail.detail.cover : "";
	}

	//载入细节
	public void loadDetail() {
		// Allows at most one detail request at a time. The request is skipped while detailCallback
		// is set or loadedDetail already holds data.
		if (detailCallback == null && loadedDetail == null && detail != null) {
			showWaitDialog();
			detailCallback = new PictorialLoadCallback(this);
			PictorialApi.pictorialDetail(detail.detail.id, detail.detail.merchantId,
				detailCallback);
		}
	}

	public void stopLocation() {
		// removeUpdates detaches the listener before destroy; calling this again once the field is
		// null does nothing.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
		}

		locationManager = null;
	}


}
