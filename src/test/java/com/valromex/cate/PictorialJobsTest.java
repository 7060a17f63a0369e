/*
 * Robolectric tests for the picture feed on the home screen and the picture detail screen, checked
 * against the server's seed of 28 pictures. The tests read the home's pictorialItems directly and
 * lay the window out at a fixed 480×800 so lists create their rows. requests() rebuilds the order
 * of feed requests from the Retrofit log that ShadowLog captures while LogUtil.enabled is on.
 * openDetail hands data to the detail screen through CommonUtil cache slot 22 instead of an
 * intent, and the location helpers grant permission and feed GPS fixes that the detail turns into
 * a distance.
 */
package com.valromex.cate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valromex.cate.model.Banner;
import com.valromex.cate.rest.request.PictorialApi;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.rest.response.ShopDetail;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.ui.activity.MapViewActivity;
import com.valromex.cate.ui.activity.ShopLocation;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.ui.fragment.PictorialDetailFragmentActivity;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2 (picture feed: first page with the banner pager, pull to refresh, paging by last id, the
 * channel drawer) and J3 (picture detail: header, 推荐 / 信息 / 菜单 tabs, want-go and been-to),
 * against the backend stand-in's seed: 28 pictures (ids 1..28), 3 banners, channels
 * 全部 / 探店 / 美食攻略 / 节日特辑.
 */
@RunWith(RobolectricTestRunner.class)
public class PictorialJobsTest {

    @Test
    public void feedShowsBannersAndPagesByLastIdUntilTheLastPage() {
        AppRun.fresh();
        // Request logging has to be on before the first request, so that requests() can find the
        // bodies later.
        LogUtil.enabled = true;
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeFragmentActivity.class)).setup().get();
        AppRun.await(() -> !home.pictorialItems.isEmpty());
        View root = home.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        // Without a layout pass the RecyclerView has no child views, and texts(list) would find
        // nothing.
        layout(root);

        // Header pager ("1 of 3" banners), 15 pictures, and the load-more footer.
        assertTrue(AppRun.texts(list).containsAll(List.of("1", "of 3")));
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), ids(home.pictorialItems));
        // 1 header row for the banner pager, 15 pictures and 1 load-more footer gives 17 items.
        assertEquals(1 + 15 + 1, list.getAdapter().getItemCount());

        // Scrolling to the end asks for the pictures after the last id: the 13 left, the last page.
        scrollToEnd(list, root);
        AppRun.await(() -> home.pictorialItems.size() > 15);
        assertEquals(List.of(16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28), ids(home.pictorialItems).subList(15, 28));
        // The last logged body asks for pictures after id 15, the last id already shown.
        assertTrue(requests().get(requests().size() - 1).contains("\"LastId\":\"15\""));
        // 28 pictures plus the header gives 29, with no footer once the last page is in.
        assertEquals("no footer after the last page", 1 + 28, list.getAdapter().getItemCount());

        // After the last page, scrolling on asks for nothing more; then pull to refresh (the
        // listener the swipe gesture calls when let go) asks for page 0 alone.
        int asked = requests().size();
        scrollToEnd(list, root);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // A refresh replaces all 28 items with the first 15 instead of adding to them.
        AppRun.await(() -> home.pictorialItems.size() == 15);
        assertEquals(asked + 1, requests().size());
        assertTrue(requests().get(asked).contains("\"LastId\":\"0\""));
        // The spinner is turned off once the refresh reply has been handled.
        assertFalse(swipe.isRefreshing());
        layout(root);
        assertEquals(1 + 15 + 1, list.getAdapter().getItemCount());
        LogUtil.enabled = false;
    }

    @Test
    public void channelPickedInTheDrawerReloadsTheFeedForThatChannel() {
        AppRun.fresh();
        // The controller is kept so the test can take the activity through pause, stop and destroy
        // later.
        ActivityController<MainHomeFragmentActivity> screen = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup();
        MainHomeFragmentActivity home = screen.get();
        AppRun.await(() -> !home.pictorialItems.isEmpty());
        View root = home.getWindow().getDecorView();

        home.findViewById(R.id.ivTopRightImg).performClick();
        // The drawer is given a second to open before layout so its list has rows.
        AppRun.pass(1000);
        layout(root);
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.expandableListView);
        assertEquals(List.of("全部", "探店", "美食攻略", "节日特辑"), AppRun.texts(menu));

        // While every group is collapsed, flat position 1 is the second group, 探店.
        menu.performItemClick(menu.getChildAt(1), 1, 0);
        AppRun.await(() -> home.pictorialItems.size() == 7);
        layout(root);
        assertEquals("探店", ((TextView) home.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals(List.of(1, 4, 6, 9, 11, 16, 18), ids(home.pictorialItems));
        // No banner header outside 全部, and no footer for a short page.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        // 7 items: no banner header outside 全部, and no footer because the page is short.
        assertEquals(7, list.getAdapter().getItemCount());

        // Pulled to refresh, then the home closes before the reply, which finds the list released.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
        // Calling the listener directly does not set the spinner state, so it is set by hand
        // first; the final await then shows that the late reply still turns it off.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The home is destroyed before the reply comes back, so handling that reply must cope with
        // the released list.
        screen.pause().stop().destroy();
        AppRun.await(() -> !swipe.isRefreshing());
    }

    @Test
    public void detailFromAFeedItemShowsItsPageInfoAndMenu() {
        AppRun.fresh();
        // The permission and provider have to be in place before the detail is created, so it can
        // listen for location updates.
        grantLocation();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        AppRun.await(() -> !home.pictorialItems.isEmpty());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        layout(home.getWindow().getDecorView());

        // Row 0 is the banner pager; row 1 is picture 1 (merchant 1, 蜀香小馆).
        list.getChildAt(1).findViewById(R.id.ids_icon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PictorialDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
        PictorialDetailFragmentActivity detail = Robolectric.buildActivity(PictorialDetailFragmentActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        View header = detail.findViewById(R.id.ids_icon);

        // 推荐: the web view shows the picture's cover; the header shows the picture's image.
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        assertEquals(home.pictorialItems.get(0).cover, shadowOf(web).getLastLoadedUrl());
        // The header's background turns into a BitmapDrawable once the picture image is loaded.
        AppRun.await(() -> header.getBackground() instanceof BitmapDrawable);

        // 信息: address, info sections, then the distance once the location is fixed.
        selectTab(detail, 1);
        AppRun.await(() -> AppRun.texts(root).contains("杭州市西湖区文三路88号"));
        layout(root);
        assertTrue(AppRun.texts(root).containsAll(List.of("营业信息", "营业时间", "10:00-22:00", "停车", "有免费停车位", "商家介绍")));
        TextView distance = (TextView) detail.findViewById(R.id.tv_location_dis);
        // The distance stays empty until a location fix arrives.
        assertEquals("", distance.getText().toString());
        // The fix is 0.01° of latitude north of the shop (30.2741 to 30.2841 at the same
        // longitude), about 1.11 km, which shows as 1.1km.
        fixLocation(30.2841, 120.1551);
        AppRun.pass(100);
        assertEquals("1.1km", distance.getText().toString());

        // The map image opens the map on the merchant, handed over in cache slot 23.
        View map = detail.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        assertEquals(MapViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The map activity is given its ShopLocation through cache slot 23 rather than through
        // intent extras.
        ShopLocation shop = (ShopLocation) CommonUtil.takeCached(23);
        assertEquals("杭州市西湖区文三路88号", shop.name);
        assertEquals(30.2741, shop.latitude, 1e-9);
        assertEquals(120.1551, shop.longitude, 1e-9);

        // 菜单: the categories, the first one's foods; another category shows its own.
        selectTab(detail, 2);
        layout(root);
        RecyclerView categories = (RecyclerView) detail.findViewById(R.id.recycler_view_menu);
        RecyclerView foods = (RecyclerView) detail.findViewById(R.id.recycler_view);
        assertEquals(List.of("招牌菜", "凉菜", "主食"), AppRun.texts(categories));
        assertTrue(AppRun.texts(foods).containsAll(List.of("水煮鱼", "麻婆豆腐")));
        // Tapping the second category name, 凉菜, swaps the foods list to that category.
        categories.getChildAt(1).findViewById(R.id.tv_ads_name).performClick();
        layout(root);
        assertTrue(AppRun.texts(foods).containsAll(List.of("口水鸡", "夫妻肺片")));
        // The first category's dish is gone, so the list was replaced and not added to.
        assertFalse(AppRun.texts(foods).contains("水煮鱼"));
    }

    @Test
    public void wantGoAndBeenToNeedLoginThenToggleOnTheServer() {
        AppRun.fresh();
        PictorialResponse page = AppRun.call(cb -> PictorialApi.pictorialMapByTag(0, "All", 15, cb));
        // Index 2 of the first page is picture 3, whose merchant is 3.
        Banner picture = page.model.list.get(2);   // picture 3, merchant 3
        PictorialDetailFragmentActivity detail = openDetail(picture, page);
        View wantGo = detail.findViewById(R.id.tv_want_go);
        View beenTo = detail.findViewById(R.id.tv_been_to);

        // Logged out: the login screen opens and nothing is marked.
        wantGo.performClick();
        assertEquals(LoginFrontActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Nothing is marked until the user is logged in.
        assertFalse(wantGo.isSelected());

        // After signing up, the same screen's taps reach the server.
        AppRun.signUp();
        wantGo.performClick();
        AppRun.await(wantGo::isSelected);
        beenTo.performClick();
        AppRun.await(beenTo::isSelected);
        // Each mark is stored once on the server, under merchant 3.
        assertEquals(List.of(3), merchantIds(marks().favourites));
        assertEquals(List.of(3), merchantIds(marks().visites));

        // A second tap takes the mark off again.
        wantGo.performClick();
        AppRun.await(() -> !wantGo.isSelected());
        assertEquals(List.of(), merchantIds(marks().favourites));
        // While signed in, none of the taps started another screen such as the login page.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // A detail opened afterwards starts from the marks the server keeps.
        PictorialResponse again = AppRun.call(cb -> PictorialApi.pictorialMapByTag(0, "All", 15, cb));
        // A fresh detail reads its button states from the server: been-to is still set, and
        // want-go was taken off.
        PictorialDetailFragmentActivity reopened = openDetail(again.model.list.get(2), again);
        assertTrue(reopened.findViewById(R.id.tv_been_to).isSelected());
        assertFalse(reopened.findViewById(R.id.tv_want_go).isSelected());
    }

    private static PictorialDetailFragmentActivity openDetail(Banner picture, PictorialResponse page) {
        // The activity is built with no intent, so its data has to be in cache slot 22 before
        // setup() runs its creation.
        CommonUtil.putCached(22, PictorialDetailFragmentActivity.createDetail(picture, page.model.imageSize));
        return Robolectric.buildActivity(PictorialDetailFragmentActivity.class).setup().get();
    }

    /** The signed-in user's want-go (favourites) and been-to (visites) lists on the server. */
    private static ShopDetail marks() {
        return AppRun.<ShopDetailResponse>call(cb -> ShopApi.merchantCollectList(0, cb)).model;
    }

    private static void selectTab(Activity detail, int index) {
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        AppRun.pass(100);
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without the GPS provider enabled, the simulated location below would not reach
        // listeners.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void fixLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The shadow sends this location to the listeners the app registered with the
        // LocationManager.
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The bodies of the picture-page requests the app has sent (Retrofit's log, with LogUtil on). */
    private static List<String> requests() {
        List<String> bodies = new ArrayList<>();
        // The body is logged on a later line than its POST line, so this flag remembers a matching
        // POST until the first line that starts with "{"; POSTs to other endpoints leave it unset.
        boolean next = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.valromex.cate")) {
            if (item.msg.startsWith("---> HTTP POST") && item.msg.endsWith("/Strategies/GetPageData")) {
                next = true;
            } else if (next && item.msg.startsWith("{")) {
                bodies.add(item.msg);
                next = false;
            }
        }
        return bodies;
    }

    private static void scrollToEnd(RecyclerView list, View root) {
        // Each 3000 px scroll is followed by a layout pass so the RecyclerView binds the new rows;
        // ten rounds reach the end of a feed page.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 3000);
            layout(root);
        }
    }

    private static List<Integer> ids(List<? extends Banner> items) {
        List<Integer> ids = new ArrayList<>();
        for (Banner b : items) ids.add(b.id);
        return ids;
    }

    private static List<Integer> merchantIds(List<? extends Banner> items) {
        List<Integer> ids = new ArrayList<>();
        for (Banner b : items) ids.add(b.merchantId);
        return ids;
    }

    private static void layout(View root) {
        // The exact 480×800 size gives the decor view and its nested lists a fixed frame for every
        // measure.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
