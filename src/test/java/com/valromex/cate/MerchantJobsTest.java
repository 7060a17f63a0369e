/*
 * Drives the merchant screens with Robolectric against the backend that AppRun starts: the 美食推荐
 * list near a simulated GPS fix, its tag drawer, paging and pull to refresh, the merchant detail
 * with pictures, phone, want-go and been-to, the menu, and the map with its navigation choices.
 * Positions come from the shadow LocationManager: GPS is enabled or disabled first, then
 * simulateLocation delivers a fix. Screens get a merchant from CommonUtil cache slots (1 for
 * detail and menu, 23 for the map), and takeCached(1) reads back what a click passed on. Views are
 * laid out by hand at 480 by 800, and drawn over and over where an animation only moves while
 * drawing; fields with no accessor are read by reflection.
 */
package com.valromex.cate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valromex.cate.model.Merchant;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.rest.response.MerchantResponse;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.ui.activity.MapViewActivity;
import com.valromex.cate.ui.activity.MerchantMenuActivity;
import com.valromex.cate.ui.activity.MerchantDescActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4 nearby merchants, J5 merchant detail, J6 merchant menu, J7 map, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MerchantJobsTest {

    /** A fix of the device's position, as the GPS gives it. */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamps the fix with the current time, as a real GPS fix carries one.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Opens the home screen and its 美食推荐 tab. */
    private static MainHomeFragmentActivity openRecommendTab() {
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        // The short clock run lets the tab switch's posted work finish before callers look for the
        // tab's views.
        home.findViewById(R.id.tv_cate_recommend).performClick();
        AppRun.pass(10);
        return home;
    }

    private static void layout(View view) {
        // Exact 480 by 800 specs make RecyclerViews and ListViews create their rows; settle()
        // draws into a bitmap of the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Draws the screen while time passes, so that the drawer's slide (run from draw) settles. */
    private static void settle(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Forty frames with 20 ms each give the drawer 800 ms of drawn time to finish sliding.
        for (int i = 0; i < 40; i++) {
            layout(view);
            view.draw(canvas);
            AppRun.pass(20);
        }
    }

    /** Reads a field the code keeps to itself (the AMap stand-in's markers and drawn location, a widget's listener). */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            // The field is looked up on the given class, not on the owner's runtime class, so a
            // field declared in a superclass can be read from a subclass instance.
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void scrollToEnd(MainHomeFragmentActivity home, RecyclerView list) {
        // Lays out before each 3000 px scroll so new rows are bound and the list's scroll handling
        // can see the end; twenty rounds go well past the rows loaded.
        for (int i = 0; i < 20; i++) {
            layout(home.getWindow().getDecorView());
            list.scrollBy(0, 3000);
        }
        layout(home.getWindow().getDecorView());
    }

    private static boolean drawerOpen(MainHomeFragmentActivity home) {
        return ((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(home.findViewById(R.id.navigation_drawer));
    }

    @Test
    public void nearbyMerchantsListByDistanceFilterByTagAndOpenOne() {
        AppRun.fresh();
        // With GPS enabled the tab asks for a fix first and shows its locating dialog until one
        // arrives.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainHomeFragmentActivity home = openRecommendTab();
        Dialog locating = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(locating.getWindow().getDecorView()).contains("正在定位…"));

        // The fix sits at 樱花日料's own coordinates (the map test below checks them), so it comes
        // first, at 0m.
        shadowOf(locationManager()).simulateLocation(fix(30.2468, 120.1512));
        AppRun.await(() -> !home.merchantItems.isEmpty());
        View decor = home.getWindow().getDecorView();
        layout(decor);
        List<String> shown = AppRun.texts(decor);
        System.out.println("美食推荐 shows: " + shown);
        assertEquals("樱花日料", home.merchantItems.get(0).name);
        assertTrue(shown.contains("0m"));
        // Each distance must be no smaller than the one before.
        for (int i = 1; i < home.merchantItems.size(); i++) {
            assertTrue(home.merchantItems.get(i - 1).distance <= home.merchantItems.get(i).distance);
        }
        // Once the list has loaded, the locating dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The drawer holds the tag groups (全部 first) and their children; a child filters the list.
        View tab = home.getSupportFragmentManager().findFragmentByTag("美食推荐").getView();
        tab.findViewById(R.id.ivTopRightImg).performClick();
        ExpandableListView tags = (ExpandableListView) home.findViewById(R.id.expandableListView);
        settle(decor);
        List<String> groups = AppRun.texts(tags);
        System.out.println("drawer shows: " + groups);
        assertEquals(List.of("全部", "菜系", "人均", "场景"), groups);
        assertTrue(drawerOpen(home));
        // Position 2 is the 人均 group; clicking it expands it, so its three children are listed
        // right after it.
        tags.performItemClick(tags.getChildAt(2), 2, 2);
        layout(decor);
        assertEquals(List.of("全部", "菜系", "人均", "50元以下", "50-100元", "100元以上", "场景"), AppRun.texts(tags));
        // Position 3 is now the first child, 50元以下 (child id 0); choosing it loads the six
        // matching merchants, closes the drawer and shows the tag as the title.
        tags.performItemClick(tags.getChildAt(3), 3, 0);
        AppRun.await(() -> home.merchantItems.size() == 6);
        settle(decor);
        assertFalse(drawerOpen(home));
        shown = AppRun.texts(decor);
        System.out.println("after 50元以下: " + shown);
        assertTrue(shown.containsAll(List.of("50元以下", "湘味人家", "老街面馆")));

        // Group 0 (全部) has no children: it loads every merchant again under the 美食推荐 title.
        tab.findViewById(R.id.ivTopRightImg).performClick();
        settle(decor);
        // The 全部 group has no children, so clicking it loads again at once: 15 merchants, the
        // first page.
        tags.performItemClick(tags.getChildAt(0), 0, 0);
        AppRun.await(() -> home.merchantItems.size() == 15);
        settle(decor);
        // The tab's first texts are the title, then the first merchant's name and distance.
        assertEquals(List.of("美食推荐", "樱花日料", "0m"), AppRun.texts(tab).subList(0, 3));

        // A merchant opens its detail screen with its id in cache slot 1.
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        // The row's icon opens the detail screen and leaves that merchant's id in cache slot 1.
        list.getChildAt(0).findViewById(R.id.ids_icon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MerchantDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(home.merchantItems.get(0).id, CommonUtil.takeCached(1));
    }

    /**
     * Without a fix the list still loads (no distances), pages on scrolling to the end until a short
     * page, and a pull to refresh reloads page 1 without asking for the location again.
     */
    @Test
    public void withoutLocationTheListPagesToItsEndAndRefreshesWithoutLocatingAgain() {
        AppRun.fresh();
        // With GPS off the list loads at once, without a locating step.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainHomeFragmentActivity home = openRecommendTab();
        AppRun.await(() -> home.merchantItems.size() == 15);
        View tab = home.getSupportFragmentManager().findFragmentByTag("美食推荐").getView();
        settle(home.getWindow().getDecorView());
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        // Fifteen merchants plus one trailing load-more row.
        assertEquals(15 + 1, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).contains("0m"));

        // Scrolling to the end asks for page 2: the 3 left, the last page, without the load-more row.
        scrollToEnd(home, list);
        // Page 2 brings only 3 merchants, 18 in all; a short page ends paging, so the count stays
        // 18 with no load-more row and a further scroll to the end asks for nothing more.
        AppRun.await(() -> home.merchantItems.size() == 18);
        assertEquals("长河拉面", home.merchantItems.get(17).name);
        scrollToEnd(home, list);
        AppRun.pass(500);
        assertEquals(18, list.getAdapter().getItemCount());
        // Remembers the latest dialog so the refresh below can be shown to open none.
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        assertFalse(shownBefore.isShowing());

        // A one-element array, because the anonymous observer cannot assign a local variable.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // What the refresh layout does when a pull is let go past its threshold (its end-of-pull
        // animation runs only while the screen is drawn, which Robolectric does not do).
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_refresh_layout);
        // Sets the spinner and calls the listener directly, read by reflection from
        // SwipeRefreshLayout's own field.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // Waits until the adapter has been told of new data and the spinner has been turned off.
        AppRun.await(() -> changes[0] > 0 && !refresh.isRefreshing());
        // The refresh replaces the 18 rows with page 1's 15.
        assertEquals(15, home.merchantItems.size());
        // The latest dialog is still the same object, so the refresh opened no locating or loading
        // dialog.
        assertEquals(shownBefore, ShadowDialog.getLatestDialog());
    }

    private static MerchantDescActivity openMerchant(int id) {
        // The detail screen reads the merchant id from cache slot 1, so it is put there before the
        // activity is built.
        CommonUtil.putCached(1, id);
        MerchantDescActivity desc = Robolectric.buildActivity(MerchantDescActivity.class).setup().get();
        // Waits until the store name view shows one non-empty text, which means the detail has
        // arrived.
        AppRun.await(() -> AppRun.texts(desc.findViewById(R.id.tv_store_name)).size() == 1);
        layout(desc.getWindow().getDecorView());
        return desc;
    }

    @Test
    public void merchantDetailShowsPicturesInfoCallsAndOpensTheMenu() {
        AppRun.fresh();
        MerchantDescActivity desc = openMerchant(4);
        List<String> shown = AppRun.texts(desc.getWindow().getDecorView());
        System.out.println("商户详情 shows: " + shown);
        // The picture counter starts at 1 of 3.
        assertTrue(shown.containsAll(List.of("樱花日料", "1", "of 3", "营业信息", "营业时间", "11:30-14:00, 17:30-22:00",
                "商家介绍", "每日空运鲜鱼，主厨板前料理。")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Paging the pictures flips the page counter.
        ((ViewPager) desc.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppRun.pass(600);
        assertEquals("3", ((TextView) desc.findViewById(R.id.tv_cmd_page)).getText().toString());

        // The phone button asks first, then dials.
        desc.findViewById(R.id.tv_phone).performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(call.getWindow().getDecorView()).contains("0571-87001004"));
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.pass(10);
        Intent dial = shadowOf(desc).getNextStartedActivity();
        assertEquals("tel:0571-87001004", dial.getDataString());
        assertFalse(call.isShowing());

        // The menu button opens the menu of this merchant.
        desc.findViewById(R.id.tv_menu).performClick();
        // The menu screen gets the same merchant id through cache slot 1.
        assertEquals(MerchantMenuActivity.class.getName(), shadowOf(desc).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, CommonUtil.takeCached(1));
    }

    /** Want-go / been-to need a login; logged in, each tap flips the mark on the server and on screen. */
    @Test
    public void wantGoAndBeenToNeedALoginAndToggle() {
        AppRun.fresh();
        MerchantDescActivity desc = openMerchant(2);
        View wantGo = desc.findViewById(R.id.tv_want_go);
        View beenTo = desc.findViewById(R.id.tv_been_to);
        // After fresh() nobody is logged in, so want-go opens the login screen instead.
        wantGo.performClick();
        assertEquals(LoginFrontActivity.class.getName(), shadowOf(desc).getNextStartedActivity().getComponent().getClassName());

        // Logs in while the detail screen stays open; from now on taps go to the server.
        AppRun.signUp();
        wantGo.performClick();
        AppRun.await(() -> wantGo.isSelected());
        beenTo.performClick();
        AppRun.await(() -> beenTo.isSelected());
        // The second tap on want-go clears it again.
        wantGo.performClick();
        AppRun.await(() -> !wantGo.isSelected());
        // The server's copy agrees: want-go set and cleared ends false, been-to set once is true,
        // and no login screen was started while logged in.
        Merchant onServer = AppRun.<MerchantResponse>call(cb -> MerchantApi.merchantMap(2, cb)).model;
        assertFalse(onServer.favourited);
        assertTrue(onServer.visited);
        assertEquals(null, shadowOf(desc).getNextStartedActivity());
    }

    @Test
    public void merchantMenuShowsCategoriesAndTheChosenOnesFoods() {
        AppRun.fresh();
        // The menu reads merchant 4 from cache slot 1.
        CommonUtil.putCached(1, 4);
        MerchantMenuActivity menu = Robolectric.buildActivity(MerchantMenuActivity.class).setup().get();
        RecyclerView categories = (RecyclerView) menu.findViewById(R.id.recycler_view_menu);
        RecyclerView foods = (RecyclerView) menu.findViewById(R.id.recycler_view);
        // Waits for the three categories to arrive from the server.
        AppRun.await(() -> categories.getAdapter().getItemCount() == 3);
        layout(menu.getWindow().getDecorView());
        System.out.println("菜单 shows: " + AppRun.texts(menu.getWindow().getDecorView()));
        assertEquals(List.of("刺身", "寿司", "热菜"), AppRun.texts(categories));
        // The first category's foods are shown at the start.
        assertEquals(List.of("三文鱼刺身", "¥88", "金枪鱼大腹", "¥168"), AppRun.texts(foods));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clicking the second category's name replaces the foods with that category's.
        categories.getChildAt(1).findViewById(R.id.tv_ads_name).performClick();
        layout(menu.getWindow().getDecorView());
        assertEquals(List.of("鳗鱼寿司", "¥38", "甜虾寿司", "¥32"), AppRun.texts(foods));
    }

    /** Opens the map as the picture detail's map image does: cache slot 23, longitude passed first. */
    private static MapViewActivity openMap(int merchantId) {
        // Fetches the merchant to get its address and position from the server.
        Merchant merchant = AppRun.<MerchantResponse>call(cb -> MerchantApi.merchantMap(merchantId, cb)).model;
        // createLocation takes the longitude before the latitude.
        CommonUtil.putCached(23, MapViewActivity.createLocation(merchant.address, merchant.position.lng, merchant.position.lat));
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        layout(map.getWindow().getDecorView());
        AppRun.pass(10);
        return map;
    }

    /** Picks a row of the navigation choice dialog (高德导航 / 百度地图). */
    private static void chooseNavigation(MapViewActivity map, int row) {
        map.findViewById(R.id.iv_navigation).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        layout(choice.getWindow().getDecorView());
        ListView rows = (ListView) choice.findViewById(R.id.recycler_view);
        assertEquals(List.of("高德导航", "百度地图"), AppRun.texts(rows));
        // The dialog must close once a row is chosen.
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertFalse(choice.isShowing());
    }

    @Test
    public void mapShowsTheMerchantAndNavigatesWithAMap() {
        AppRun.fresh();
        // Installs a package named com.autonavi.minimap, the package the navigation intent below
        // is addressed to.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        MapViewActivity map = openMap(4);
        assertTrue(AppRun.texts(map.getWindow().getDecorView()).contains("杭州市西湖区南山路200号"));

        // The marker and the camera sit at 樱花日料 (lat 30.2468, lng 120.1512).
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // The markers list is private in AMap, so it is read by reflection; the first is the
        // merchant's.
        LatLng marker = ((List<Marker>) field(aMap, AMap.class, "markers")).get(0).getPosition();
        assertEquals(30.2468, marker.latitude, 1e-9);
        assertEquals(120.1512, marker.longitude, 1e-9);
        View mapView = map.findViewById(R.id.map_view);
        // The map's centre pixel is turned back into coordinates; the looser tolerance allows for
        // the projection's rounding.
        LatLng centre = aMap.getProjection().fromScreenLocation(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
        assertEquals(30.2468, centre.latitude, 1e-6);
        assertEquals(120.1512, centre.longitude, 1e-6);

        chooseNavigation(map, 0);
        Intent navi = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The intent carries the merchant's latitude and longitude as lat and lon.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi?")
                && navi.getDataString().contains("&lat=30.2468&lon=120.1512&"));
    }

    /**
     * The first fix is kept as the route origin but not drawn; the own-location button draws the
     * next one. The Baidu route runs from that first fix to the merchant.
     */
    @Test
    public void ownLocationAndTheBaiduRouteFromTheFirstFix() {
        AppRun.fresh();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapViewActivity map = openMap(4);
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // The first fix is kept but not drawn, so the map's drawn location stays null.
        shadowOf(locationManager()).simulateLocation(fix(30.2741, 120.1551));
        AppRun.pass(10);
        assertEquals(null, field(aMap, AMap.class, "myLocation"));
        // The own-location button makes the next fix get drawn.
        map.findViewById(R.id.ids_icon).performClick();
        shadowOf(locationManager()).simulateLocation(fix(30.2592, 120.1688));
        AppRun.pass(10);
        assertEquals(30.2592, ((Location) field(aMap, AMap.class, "myLocation")).getLatitude(), 1e-9);

        chooseNavigation(map, 1);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The route's origin is the first fix (30.2741, 120.1551), not the later drawn one, and
        // its destination is the merchant with its address as name.
        assertTrue(route.getDataString(), route.getDataString().contains(
                "origin=latlng:30.2741,120.1551|name:&destination=latlng:30.2468,120.1512|name:杭州市西湖区南山路200号"));
    }
}
