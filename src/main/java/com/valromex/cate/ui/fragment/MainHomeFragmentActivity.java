/*
 * Runs the home screen: three tab views drive a TabManager that shows one of four fragments in
 * layout_frame, and a side drawer whose expandable list is switched between channelAdapter and
 * categoryAdapter as the tab changes and is locked closed on the other tabs. The public lists and
 * image sizes are shared state that the tab fragments and their callbacks fill, with
 * ListLoadCallback refilling merchantItems and categoryItems and then calling refreshDrawerMenus.
 * Login and logout events swap the personal and login tabs, and the back key first closes an open
 * drawer and otherwise needs two presses within two seconds to exit.
 */
package com.valromex.cate.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.valromex.cate.AccountHelper;
import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ChannelIcon;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MenuNode;
import com.valromex.cate.model.MerchantSummary;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.ui.activity.callback.OnTabChangeListener;
import com.valromex.cate.ui.listing.MenuListAdapter;
import com.valromex.cate.ui.listing.MerchantMenuAdapter;
import com.valromex.cate.widget.TabManager;
import com.valromex.cate.widget.drawerlayout.CustomDrawerLayout;

import java.util.ArrayList;

/**
 * Home screen with four tabs sharing one frame, plus a side drawer. The drawer's expandable list
 * shows the channel menu on the first tab and the category menu on the second.
 */
public class MainHomeFragmentActivity extends BaseActivity  {

	private CustomDrawerLayout drawerLayout;
	private View navigationDrawer;
	ExpandableListView expandableListView;
	TabManager tabSwitcher;
	/**
	 * filterCategory and filterChannel are read through getters that turn null or empty into All.
	 */
	private String filterCategory;
	private String filterChannel;
	/**
	 * Title of the shown tab, one of TAB_TITLES; taken from the saved bundle or defaulted to the
	 * first title in initViews.
	 */
	private String currentTab;
	MenuListAdapter channelAdapter;
	/**
	 * Time of the last unanswered back press in milliseconds, or 0 right after an exit.
	 */
	private long lastBackPressTime;
	MerchantMenuAdapter categoryAdapter;
	// Both tab fragments register here; each reloads only when its own filter has changed.
	final ArrayList<OnTabChangeListener> resultListeners = new ArrayList<OnTabChangeListener>();
	public static final String[] TAB_TITLES = {"美食画报", "美食推荐", "个人中心", "未登录"};

	public ImageSize coverSize;
	public ArrayList<Banner> pictorialItems = new ArrayList<Banner>();
	public ArrayList<ChannelIcon> channelItems = new ArrayList<ChannelIcon>();

	public ImageSize recommendCoverSize;
	public ArrayList<Banner> recommendItems = new ArrayList<Banner>();

	public ImageSize imageSize;
	public ImageSize merchantIconSize;
	public ArrayList<MerchantSummary> merchantItems = new ArrayList<MerchantSummary>();
	public ArrayList<MenuNode> categoryItems = new ArrayList<MenuNode>();
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	private void initViews(Bundle savedInstanceState) {
		drawerLayout = (CustomDrawerLayout) findViewById(R.id.drawerLayout);
		drawerLayout.setContentAlpha(false);
		navigationDrawer = findViewById(R.id.navigation_drawer);

		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		expandableListView.setOnGroupClickListener(new GroupClickListener(this));
		expandableListView.setOnChildClickListener(new ChildClickListener(this));

		// Built once over channelItems and categoryItems; selectTab decides which one the drawer
		// list shows.
		channelAdapter = new MenuListAdapter(this, channelItems);
		categoryAdapter = new MerchantMenuAdapter(this, categoryItems);

		findViewById(R.id.tv_cate_pictorial).setOnClickListener(tabClickListener);
		findViewById(R.id.tv_cate_recommend).setOnClickListener(tabClickListener);
		findViewById(R.id.tv_cate_personal).setOnClickListener(tabClickListener);

		tabSwitcher = new TabManager(this, getSupportFragmentManager(), R.id.layout_frame);
		tabSwitcher.addTab(TAB_TITLES[0], PictorialFragment.class, null);
		tabSwitcher.addTab(TAB_TITLES[1], MerchantHomeFragment.class, null);
		tabSwitcher.addTab(TAB_TITLES[2], PersonalFragment.class, null);
		tabSwitcher.addTab(TAB_TITLES[3], LoginFragment.class, null);

		// The title saved under fragment.tab.index by onSaveInstanceState brings a recreated
		// screen back to the same tab.
		if (TextUtils.isEmpty(currentTab) && savedInstanceState != null) {
			currentTab = savedInstanceState.getString("fragment.tab.index");
		}

		if (TextUtils.isEmpty(currentTab))
			currentTab = TAB_TITLES[0];

		// Passing the pictorial tab view works for any title because selectTab only uses that
		// view's parent row.
		selectTab(findViewById(R.id.tv_cate_pictorial), currentTab);
		tabSwitcher.setCurrentTag(currentTab);
	}

	//根据选择的表名选取相应的主界面fragment
	void selectTab(View clickedTab, String tabTitle) {
		currentTab = tabTitle;
		// Child i of the row is highlighted when TAB_TITLES[i] matches, so the children must
		// follow TAB_TITLES order.
		LinearLayout tabView = (LinearLayout) clickedTab.getParent();
		int nTabCount = tabView.getChildCount();
		for (int i = 0; i < nTabCount; i++) {
			tabView.getChildAt(i).setSelected(TAB_TITLES[i].equals(tabTitle));
		}

		// For the login title the row's last child is highlighted as well, so that tab shares the
		// last button's highlight.
		if (tabTitle.equals(TAB_TITLES[3])) {
			tabView.getChildAt(nTabCount - 1).setSelected(true);
		}

		// The first two tabs unlock the drawer, close it if open and show their own menu in it;
		// every other tab locks it closed.
		if (tabTitle.equals(TAB_TITLES[0])) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			closeDrawerIfOpen();
			if (channelAdapter != null && channelAdapter != expandableListView.getExpandableListAdapter()) {
				expandableListView.setAdapter(channelAdapter);
			}
		} else if (tabTitle.equals(TAB_TITLES[1])) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			closeDrawerIfOpen();
			if (categoryAdapter != null && categoryAdapter != expandableListView.getExpandableListAdapter()) {
				expandableListView.setAdapter(categoryAdapter);
			}
		} else {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	private void refreshUser() {
		UserManager.getInstance().refreshUser(getApplicationContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
		refreshUser();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tabSwitcher != null) {
			tabSwitcher.clearTabs();
		}
	}

	/**
	 * Sets priority 1000 on the filter passed in, which orders it ahead of lower-priority
	 * receivers for ordered broadcasts.
	 */
	@Override
	protected IntentFilter configureFilter(IntentFilter filter) {
		filter.setPriority(1000);
		return filter;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open drawer; only with the drawer closed does the press count
			// toward exiting.
			if (!closeDrawerIfOpen()) {
				handleBackPress();
			}
		} else {
			bHandled = super.onKeyUp(keyCode, event);
		}
		return bHandled;
	}

	private void handleBackPress() {
		// Example: a press at 10000 ms stores the time; another at 11500 ms is 1500 apart, within
		// 2000, so the app exits; one at 12500 ms would instead start a new pair.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			lastBackPressTime = System.currentTimeMillis();
		} else {
			lastBackPressTime = 0;
			AccountHelper.exitApp(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (tabSwitcher != null) {
			outState.putString("fragment.tab.index", tabSwitcher.getCurrentTag());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getString("fragment.tab.index");
		}
	}

	@Override
	public void onAction(String event, Bundle bundle) {
		super.onAction(event, bundle);

		// On login the screen leaves the login tab for the personal tab; on logout it leaves the
		// personal tab for the login tab. Any other tab stays where it is.
		if ("receiver.account.login".equals(event)) {
			if (tabSwitcher.getCurrentTag().equals(TAB_TITLES[3])) {
				currentTab = TAB_TITLES[2];
				selectTab(findViewById(R.id.tv_cate_pictorial), currentTab);
				tabSwitcher.setCurrentTag(currentTab);
			}
		} else if ("receiver.account.logout".equals(event)) {
			if (tabSwitcher.getCurrentTag().equals(TAB_TITLES[2])) {
				currentTab = TAB_TITLES[3];
				selectTab(findViewById(R.id.tv_cate_pictorial), currentTab);
				tabSwitcher.setCurrentTag(currentTab);
			}
		}
	}

	public void addResultListener(OnTabChangeListener listener) {
		resultListeners.add(listener);
	}

	/**
	 * Returns true only when it closed the drawer. DrawerLayout throws IllegalArgumentException
	 * when the view is not a drawer, in which case nothing happens and false is returned.
	 */
	final boolean closeDrawerIfOpen() {
		try {
			if (drawerLayout.isDrawerOpen(navigationDrawer)) {
				drawerLayout.closeDrawer(navigationDrawer);
				return true;
			}
		} catch (IllegalArgumentException e) {
		}

		return false;
	}

	public void toggleDrawer() {
		try {
			if (drawerLayout.isDrawerOpen(navigationDrawer)) {
				drawerLayout.closeDrawer(navigationDrawer);
			} else {
				drawerLayout.openDrawer(navigationDrawer);
			}
		} catch (IllegalArgumentException e) {
		}
	}

	public void setFilterCategory(String category) {
		filterCategory = category;
	}

	public void setFilterChannel(String channel) {
		filterChannel = channel;
	}

	/**
	 * Null or empty means no filter and maps to All, the same keyword ListLoadCallback treats as
	 * the full list.
	 */
	public String getFilterCategory() {
		return TextUtils.isEmpty(filterCategory) ? "All" : filterCategory;
	}

	public String getFilterChannel() {
		return TextUtils.isEmpty(filterChannel) ? "All" : filterChannel;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_layout_main_content;
	}

	/**
	 * Only refreshes both drawer adapters after channelItems or categoryItems change. ListLoadCallback
	 * calls it on a first page.
	 */
	public void refreshDrawerMenus() {
		if (channelAdapter != null) {
			channelAdapter.notifyDataSetChanged();
		}
		if (categoryAdapter != null) {
			categoryAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 999 && requestCode == 21) {
			selectTab(findViewById(R.id.tv_cate_recommend), TAB_TITLES[1]);
			tabSwitcher.setCurrentTag(TAB_TITLES[1]);
		}
	}
}
