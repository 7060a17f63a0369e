/*
 * Shows one fragment at a time in a container, one fragment per tab. It hides the old fragment and
 * shows, or first creates, the new one, so earlier fragments keep their state. Tabs must be
 * registered with addTab before setCurrentTag selects them by tag, and an unknown tag throws. The
 * current tag is stored before the switch, and the change listener is told after the commit.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TabHost;

import java.util.ArrayList;

public class TabManager {

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabInfo currentTab;
    private TabHost.OnTabChangeListener tabChangeListener;
    /**
     * Public, and written by setCurrentTag before the switch; getCurrentTag returns it.
     */
    public String currentTag;

    public TabManager(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    private FragmentTransaction switchTab(String tag, FragmentTransaction transaction) {
        TabInfo newTab = null;
        // Linear search; with duplicate tags, the first one added wins.
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (tabInfo.tag.equals(tag)) {
                newTab = tabInfo;
                break;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag "
                    + tag);
        }
        // If this is already the current tab, the passed transaction is returned unchanged. From
        // setCurrentTag that is null, so nothing is committed.
        if (currentTab != newTab) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (currentTab != null && currentTab.fragment != null) {
                transaction.hide(currentTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Created lazily on first selection and added under its tag, so addTab can
                    // find it again later.
                    newTab.fragment = Fragment.instantiate(context,
                            newTab.contentClass.getName(), newTab.args);
                    transaction.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    transaction.show(newTab.fragment);
                }
            }
            currentTab = newTab;
        }
        return transaction;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void setCurrentTag(String tag) {
        // Empty tags and reselecting the current tag are no-ops, and the listener does not fire.
        if (TextUtils.isEmpty(tag) || tag.equals(currentTag))
            return;

        this.currentTag = tag;
        FragmentTransaction ft = switchTab(tag, null);
        if (ft != null) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }

        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(tag);
        }
    }

    public void addTab(String tag, Class<?> clazz, Bundle args) {
        TabInfo info = new TabInfo(tag, clazz, args);
        // A fragment already held under this tag, for example one kept by the FragmentManager
        // across recreation, is reused and hidden so it stays out of view until selected.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(info.fragment);
            ft.commit();
        }
        tabs.add(info);
    }

    /**
     * The FragmentManager is left untouched; the tab list, current tab and tag, and listener are
     * reset, so selecting a re-added tab shows it again.
     */
    public void clearTabs() {
        if (tabs != null) {
            tabs.clear();
        }
        currentTab = null;
        currentTag = null;
        // The listener must be set again after clearing.
        tabChangeListener = null;
    }
}
