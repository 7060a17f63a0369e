/*
 * Shows the wish list in two tabs, want-go and been-to, both served by WishWantGoFragment and told
 * apart by a param1 argument set to the tab's title, which isWantGoTab checks. selectTab keeps the
 * two header buttons' highlight and the shown fragment in step. The two order lists are fields of
 * this activity and are emptied when the user leaves with back.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.MerchantBanner;
import com.valromex.cate.widget.TabManager;

import java.util.ArrayList;

/**
 * 心愿单界面
 */
public class WishFragmentActivity extends BaseActivity {

	protected boolean isLoaded;
	public ImageSize imageSize;
	//设置TAB上显示文字
	protected final String[] tabTitles = new String[]{
		"想去", "去过了"
	};
	private TabManager tabSwitcher;
	private TextView wantGoButton;
	private TextView beenToButton;
	//tab点击监听
	private View.OnClickListener clickListener = new WishClickListener(this);
	//想去
	protected ArrayList<MerchantBanner> wantGoOrders = new ArrayList<MerchantBanner>();
	//去过的
	protected ArrayList<MerchantBanner> beenToOrders = new ArrayList<MerchantBanner>();

	//tab选择
	final void selectTab(String tabName) {
		wantGoButton.setSelected(tabName.equals(tabTitles[0]));
		beenToButton.setSelected(tabName.equals(tabTitles[1]));
		tabSwitcher.setCurrentTag(tabName);
	}

	private void initViews() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.wish_order);
		wantGoButton = ((TextView) findViewById(R.id.tv_want_go));
		wantGoButton.setOnClickListener(clickListener);
		beenToButton = ((TextView) findViewById(R.id.tv_been_to));
		beenToButton.setOnClickListener(clickListener);
		//管理器负责切换fragment的
		tabSwitcher = new TabManager(this, getSupportFragmentManager(), R.id.layout_frame);
		// Each tab gets its own Bundle so the two fragments do not share one argument set.
		Bundle argument = new Bundle();
		argument.putString("param1", tabTitles[0]);
		//管理器负责切换，tab切换
		tabSwitcher.addTab(tabTitles[0], WishWantGoFragment.class, argument);
		argument = new Bundle();
		argument.putString("param1", tabTitles[1]);
		tabSwitcher.addTab(tabTitles[1], WishWantGoFragment.class, argument);
		selectTab(tabTitles[0]);
	}

	/**
	 * Matches only the exact first title; a null or other name, such as the been-to title, returns
	 * false.
	 */
	public boolean isWantGoTab(String tabName) {
		return tabTitles[0].equals(tabName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_layout_wish_order;
	}

	@Override
	public void onBackPressed() {
		// Only the back key clears the lists; other ways of finishing leave them filled.
		wantGoOrders.clear();
		beenToOrders.clear();
		super.onBackPressed();
	}
}
