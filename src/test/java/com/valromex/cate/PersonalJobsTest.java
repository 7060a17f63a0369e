/*
 * Robolectric tests that drive the personal tab and the wish list through real clicks on a
 * signed-in user's home screen, then check both the views and what the server now holds. The
 * helpers open the home on its personal tab, find each page's fragment by its tag, tap rows of the
 * newest dialog and answer the activities the app starts for a result with
 * ShadowActivity.receiveResult. Server state is set up through ShopApi calls in mark and read back
 * through serverWantGo, so what a list shows can be compared with what the server keeps. Dialogs
 * and started intents are taken from "latest" and "next" queues, so each helper has to run right
 * after the click that produced what it reads.
 */
package com.valromex.cate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.util.SparseArray;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.valromex.cate.model.MerchantBanner;
import com.valromex.cate.model.User;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.ShopDetailResponse;
import com.valromex.cate.ui.activity.AboutActivity;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.ui.fragment.PictorialDetailFragmentActivity;
import com.valromex.cate.ui.fragment.WishFragmentActivity;
import com.valromex.cate.ui.fragment.WishWantGoFragment;
import com.valromex.cate.ui.listing.MerchantCollectAdapter;
import com.valromex.cate.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11 (the personal page: avatar, clear cache, about, log out) and J12 (the wish list), run from
 * the home screen's 个人中心 tab as a signed-in user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /** The home screen, switched to the personal tab by its bottom button. */
    private static MainHomeFragmentActivity openPersonalTab() {
        // setup() takes the activity through create, start and resume, so the bottom buttons exist
        // before the click; callers then find the personal page under TAB_TITLES[2].
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.tv_cate_personal).performClick();
        AppRun.pass(100);
        return home;
    }

    private static View tab(MainHomeFragmentActivity home, String tag) {
        // findFragmentByTag returns null for a tag that was never added, and getView() on that
        // null throws NullPointerException, so a tab has to be shown before it is looked up.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps a row of the latest OptionsDialog. */
    private static void choose(int position) {
        // The most recently shown dialog is the one used, so choose must follow the click that
        // opened the options dialog or it would tap an older one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.recycler_view);
        // The position is passed as both position and id, so the app's listener sees an id equal
        // to the row index; in the avatar options, row 0 leads to ACTION_PICK and row 1 to
        // ACTION_IMAGE_CAPTURE, as the tests assert.
        list.performItemClick(null, position, position);
        AppRun.pass(100);
    }

    /** Taps the latest AlertDialog's confirm button. */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.pass(100);
    }

    private static void writeFile(Uri uri, byte[] bytes) throws IOException {
        // The Uri is a file Uri chosen by the app, so getPath() gives a filesystem path;
        // try-with-resources closes the stream before the app is told to read the file.
        try (FileOutputStream out = new FileOutputStream(new File(uri.getPath()))) {
            out.write(bytes);
        }
    }

    /** Answers the crop screen the avatar flow started: it writes the 150×150 picture where asked. */
    private static void answerCrop(ShadowActivity shadow, byte[] picture) throws IOException {
        // This takes the next queued for-result intent, so the pick or capture intent has to be
        // taken off the queue before this is called; a null here fails at .intent.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The default of 0 makes a missing extra fail the assertion instead of throwing.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        assertEquals(150, crop.getIntExtra("outputY", 0));
        // The file is written where the app asked before RESULT_OK is reported, as a real crop
        // screen would do, because the app reads the picture from that file and not from the
        // result data.
        writeFile((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** A 150×150 JPEG, as the crop screen writes it. */
    private static byte[] picture(int color) {
        // A single colour keeps the picture trivial; red, green and blue calls give different JPEG
        // bytes, which lets the camera file and the cropped file be told apart.
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Waits until the avatar shows the picture under this URL. */
    private static void awaitShown(String url) {
        // The memory cache keys each decoded size of a URI separately, so any entry for this URI
        // means the loader decoded it for display; await keeps polling until one appears.
        AppRun.await(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    /** Marks a merchant want-go (0) or been-to (1) through the app's /Favourites/Edit facade. */
    private static void mark(int mark, int merchantId) {
        BaseResponse response = AppRun.<BaseResponse>call(cb -> ShopApi.collectOpt(0, mark, merchantId, cb));
        // The server's message is the failure text, so a rejected mark explains itself.
        assertTrue(response.message, response.isSuccess());
    }

    /** The wish page opened from the personal page, as its result request 21 started it. */
    private static WishFragmentActivity openWishList(MainHomeFragmentActivity home) {
        // The home starts WishFragmentActivity for a result; Robolectric only records started
        // activities, so the test builds the wish page itself from the recorded intent.
        tab(home, MainHomeFragmentActivity.TAB_TITLES[2]).findViewById(R.id.tv_wish_order).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        return Robolectric.buildActivity(WishFragmentActivity.class, started.intent).setup().get();
    }

    private static View page(WishFragmentActivity wish, String tag) {
        return wish.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The shown rows of a wish tab, after a layout pass. */
    private static List<View> rows(View page) {
        // A RecyclerView only has children after measure and layout, and only for rows that fit;
        // 1080×1920 holds the at most three rows these tests use.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Children are in screen order from the top, which here matches adapter order because the
        // list is not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(page)) {
            names.add(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
        }
        return names;
    }

    private static View row(View page, String name) {
        // names and rows lay out the same list, so indexes line up; a missing name gives indexOf
        // -1, and get(-1) throws, so the test fails loudly.
        return rows(page).get(names(page).indexOf(name));
    }

    /**
     * Pull to refresh: the layout's refresh listener is what a finished pull calls (the spinner
     * animation that calls it doesn't run under Robolectric).
     */
    private static void pull(View page) throws ReflectiveOperationException {
        // The support library keeps the listener in the private field mListener; if that name
        // changes, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    private static List<String> serverWantGo() {
        // The server's want-go (favourites) list, as names in the order the server returns them,
        // for comparison with names(page).
        ShopDetailResponse list = AppRun.<ShopDetailResponse>call(cb -> ShopApi.merchantCollectList(0, cb));
        List<String> names = new ArrayList<>();
        for (MerchantBanner b : list.model.favourites) {
            names.add(b.name);
        }
        return names;
    }

    @Test
    public void personalPageChangesAvatarClearsCacheOpensAboutAndLogsOut() throws IOException {
        AppRun.fresh();
        User user = AppRun.signUp();
        MainHomeFragmentActivity home = openPersonalTab();
        ShadowActivity shadow = shadowOf(home);
        View page = tab(home, MainHomeFragmentActivity.TAB_TITLES[2]);
        // The signed-in user's name on the page shows the tab opened in its logged-in state.
        assertTrue(AppRun.texts(page).contains(user.name));

        // change avatar: choose from the gallery, crop, upload
        page.findViewById(R.id.ids_icon).performClick();
        choose(0);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with a content Uri; the app then starts the crop screen that
        // answerCrop handles.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        answerCrop(shadow, picture(Color.RED));
        // The head picture URL stays empty until the upload finishes, so the test polls for it
        // instead of reading it once.
        AppRun.await(() -> !UserManager.getInstance().getHeadPic().isEmpty());
        String first = UserManager.getInstance().getHeadPic();
        awaitShown(first);
        assertNotNull(DiskCacheUtils.findInCache(first, ImageLoader.getInstance().getDiskCache()));

        // again, taking a photo: the new URL replaces the old one, whose cached image is dropped
        page.findViewById(R.id.ids_icon).performClick();
        choose(1);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes to the EXTRA_OUTPUT file the app supplied and returns null data, so
        // the green photo is written there first.
        writeFile((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(Color.GREEN));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // The crop writes blue, so the uploaded avatar is the cropped result and not the raw
        // photo.
        answerCrop(shadow, picture(Color.BLUE));
        AppRun.await(() -> !UserManager.getInstance().getHeadPic().equals(first));
        String second = UserManager.getInstance().getHeadPic();
        awaitShown(second);
        // Replacing the URL removes the old image from the disk cache while the new one is kept.
        assertNull(DiskCacheUtils.findInCache(first, ImageLoader.getInstance().getDiskCache()));
        assertNotNull(DiskCacheUtils.findInCache(second, ImageLoader.getInstance().getDiskCache()));

        // clear cache
        page.findViewById(R.id.tv_clear_cache).performClick();
        choose(0);
        // The confirmation text is searched across the whole window's decor view, not just the
        // tab.
        AppRun.await(() -> AppRun.texts(home.getWindow().getDecorView()).contains("缓存已清除"));
        assertNull(DiskCacheUtils.findInCache(second, ImageLoader.getInstance().getDiskCache()));

        // about
        page.findViewById(R.id.tv_about).performClick();
        Intent about = shadow.getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The recorded intent is used to build the About page, because Robolectric does not start
        // it.
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(AppRun.texts(aboutPage.getWindow().getDecorView()).contains("关于"));
        aboutPage.findViewById(R.id.ivTopLeftImg).performClick();
        // The top-left image closes the About page.
        assertTrue(aboutPage.isFinishing());

        // log out: confirm, then the tab shows the logged-out page
        page.findViewById(R.id.tv_logout).performClick();
        confirm();
        assertFalse(UserManager.getInstance().isLoggedIn());
        // After logging out, the personal page is hidden and the logged-out page under
        // TAB_TITLES[3] is shown in its place.
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, tab(home, MainHomeFragmentActivity.TAB_TITLES[3]).getVisibility());
    }

    @Test
    public void avatarAndWishListAskForLoginFirst() {
        AppRun.fresh();
        AppRun.signUp();
        MainHomeFragmentActivity home = openPersonalTab();
        View page = tab(home, MainHomeFragmentActivity.TAB_TITLES[2]);
        // The user is cleared after the tab has shown its signed-in view, so only the click
        // handlers see the logged-out state.
        UserManager.getInstance().clearUser();
        // Keeping the latest dialog lets the test prove that the avatar tap opened no options
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.ids_icon).performClick();
        assertEquals(LoginFrontActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, ShadowDialog.getLatestDialog());
        page.findViewById(R.id.tv_wish_order).performClick();
        assertEquals(LoginFrontActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The wish tap started only the login screen: nothing else, such as the wish page, is
        // queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPickedPictureWithoutASourceOrACancelledCropUploadsNothing() throws IOException {
        AppRun.fresh();
        AppRun.signUp();
        MainHomeFragmentActivity home = openPersonalTab();
        ShadowActivity shadow = shadowOf(home);
        View page = tab(home, MainHomeFragmentActivity.TAB_TITLES[2]);
        page.findViewById(R.id.ids_icon).performClick();
        choose(0);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A file Uri for a missing file makes the app show 图片不存在 and start no crop, which the null
        // on the next line confirms.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/gone.jpg")));
        AppRun.pass(100);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("图片不存在"));
        assertNull(shadow.getNextStartedActivityForResult());

        page.findViewById(R.id.ids_icon).performClick();
        choose(0);
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        writeFile((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(Color.RED));
        // The cropped file exists, but RESULT_CANCELED has to stop the upload; 500 ms gives any
        // upload that was started time to show up in getHeadPic.
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);
        AppRun.pass(500);
        assertEquals("", UserManager.getInstance().getHeadPic());
    }

    @Test
    public void wishListRefreshesDeletesOpensDetailAndGoesToFindFood() throws ReflectiveOperationException {
        AppRun.fresh();
        AppRun.signUp();
        // Merchants 1 and 2 are marked want-go, and merchant 2 also been-to, so the want-go tab
        // lists two rows and the been-to tab one.
        mark(0, 1);
        mark(0, 2);
        mark(1, 2);
        MainHomeFragmentActivity home = openPersonalTab();
        tab(home, MainHomeFragmentActivity.TAB_TITLES[2]).findViewById(R.id.tv_wish_order).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        WishFragmentActivity wish = Robolectric.buildActivity(WishFragmentActivity.class, started.intent).setup().get();
        View wantGo = page(wish, "想去");
        AppRun.await(() -> names(wantGo).size() == 2);
        // Rows appear in the server's order.
        assertEquals(List.of("蜀香小馆", "粤港茶餐厅"), names(wantGo));

        // pull to refresh shows a merchant marked meanwhile
        mark(0, 3);
        pull(wantGo);
        AppRun.await(() -> names(wantGo).size() == 3);
        assertEquals(List.of("蜀香小馆", "粤港茶餐厅", "湘味人家"), names(wantGo));

        // select one, delete, confirm
        row(wantGo, "蜀香小馆").findViewById(R.id.iv_checkbox).performClick();
        wantGo.findViewById(R.id.tv_delete).performClick();
        confirm();
        AppRun.await(() -> names(wantGo).size() == 2);
        assertEquals(List.of("粤港茶餐厅", "湘味人家"), names(wantGo));
        // The server's list matches the screen, so the delete reached the server and was not only
        // applied locally.
        assertEquals(List.of("粤港茶餐厅", "湘味人家"), serverWantGo());

        // the been-to tab; an item opens its picture detail
        wish.findViewById(R.id.tv_been_to).performClick();
        AppRun.pass(100);
        View beenTo = page(wish, "去过了");
        // Removing merchant 1 from want-go left the been-to list with merchant 2 only.
        assertEquals(List.of("粤港茶餐厅"), names(beenTo));
        row(beenTo, "粤港茶餐厅").performClick();
        Intent detail = shadowOf(wish).getNextStartedActivity();
        assertEquals(PictorialDetailFragmentActivity.class.getName(), detail.getComponent().getClassName());
        PictorialDetailFragmentActivity detailPage = Robolectric.buildActivity(PictorialDetailFragmentActivity.class, detail).setup().get();
        // The detail for a been-to merchant opens with its been-to button already selected.
        assertTrue(detailPage.findViewById(R.id.tv_been_to).isSelected());

        // select all, delete: the empty list offers "go find food", which takes the home to 美食推荐
        wish.findViewById(R.id.tv_want_go).performClick();
        AppRun.pass(100);
        // tv_checked is select-all; with nothing selected it selects both remaining rows.
        wantGo.findViewById(R.id.tv_checked).performClick();
        wantGo.findViewById(R.id.tv_delete).performClick();
        confirm();
        AppRun.await(() -> names(wantGo).isEmpty());
        assertEquals(List.of(), serverWantGo());
        View findFood = wantGo.findViewById(R.id.tv_cate_cmd);
        // Once the list is empty, the find-food button is shown.
        assertTrue(findFood.isShown());
        findFood.performClick();
        assertTrue(wish.isFinishing());
        // Robolectric does not deliver results between activities, so the wish page's result code
        // and intent are handed to the home under the original request, which runs its result
        // handling.
        shadowOf(home).receiveResult(started.intent, shadowOf(wish).getResultCode(), shadowOf(wish).getResultIntent());
        AppRun.pass(100);
        assertTrue(home.findViewById(R.id.tv_cate_recommend).isSelected());
        assertEquals(View.VISIBLE, tab(home, MainHomeFragmentActivity.TAB_TITLES[1]).getVisibility());
        // The home now shows tab 1 (美食推荐) and hides the personal page.
        assertEquals(View.GONE, tab(home, MainHomeFragmentActivity.TAB_TITLES[2]).getVisibility());
    }

    @Test
    public void selectionStatesAndWhatADeleteRemoves() {
        AppRun.fresh();
        AppRun.signUp();
        mark(0, 1);
        mark(0, 2);
        mark(1, 2);
        WishFragmentActivity wish = openWishList(openPersonalTab());
        View wantGo = page(wish, "想去");
        AppRun.await(() -> names(wantGo).size() == 2);
        View selectAll = wantGo.findViewById(R.id.tv_checked), delete = wantGo.findViewById(R.id.tv_delete);
        View first = row(wantGo, "蜀香小馆").findViewById(R.id.iv_checkbox);
        View second = row(wantGo, "粤港茶餐厅").findViewById(R.id.iv_checkbox);

        // nothing selected: delete asks nothing
        Dialog before = ShadowDialog.getLatestDialog();
        delete.performClick();
        // No new dialog means a delete with an empty selection returns without asking.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // one of two, then both by hand: select-all lights up only when all are selected
        first.performClick();
        assertTrue(first.isSelected());
        assertFalse(selectAll.isSelected());
        // The delete button's selected state tracks whether anything is selected.
        assertTrue(delete.isSelected());
        second.performClick();
        // Selecting the last unselected row by hand also lights select-all.
        assertTrue(selectAll.isSelected());
        // select-all with all selected clears, and again selects all
        selectAll.performClick();
        // Select-all works as a toggle: with all rows selected, a tap clears every row and the
        // delete button.
        assertFalse(selectAll.isSelected());
        assertFalse(delete.isSelected());
        assertFalse(row(wantGo, "蜀香小馆").findViewById(R.id.iv_checkbox).isSelected());
        selectAll.performClick();
        assertTrue(selectAll.isSelected());
        assertTrue(row(wantGo, "粤港茶餐厅").findViewById(R.id.iv_checkbox).isSelected());

        // cancelling the confirm deletes nothing
        row(wantGo, "蜀香小馆").findViewById(R.id.iv_checkbox).performClick();
        delete.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel must send nothing; the wait gives any stray request time to change the list.
        AppRun.pass(500);
        assertEquals(List.of("蜀香小馆", "粤港茶餐厅"), names(wantGo));

        // confirmed: only the selected row goes; the been-to tab keeps that merchant
        delete.performClick();
        confirm();
        AppRun.await(() -> names(wantGo).size() == 1);
        assertEquals(List.of("蜀香小馆"), names(wantGo));
        assertEquals(List.of("蜀香小馆"), serverWantGo());
        // After a confirmed delete the selection is empty, so the delete button goes unselected.
        assertFalse(delete.isSelected());
        wish.findViewById(R.id.tv_been_to).performClick();
        AppRun.pass(100);
        View beenTo = page(wish, "去过了");
        assertEquals(List.of("粤港茶餐厅"), names(beenTo));
        MerchantBanner kept = ((MerchantCollectAdapter) ((RecyclerView) beenTo.findViewById(R.id.recycler_view)).getAdapter()).getItem(0);
        // merchantFavourited is false because this merchant's want-go mark was just deleted.
        assertFalse(kept.merchantFavourited);

        // the other tab's items are found by the item ids the selection holds, which are not
        // merchant ids when an item is a picture of its merchant
        kept.id = 102;
        kept.merchantFavourited = true;
        SparseArray<Integer> ids = new SparseArray<>();
        ids.put(102, 0);
        ((WishWantGoFragment) wish.getSupportFragmentManager().findFragmentByTag("想去")).markDeleted(ids);
        // markDeleted matched the item by its id and cleared its flag.
        assertFalse(kept.merchantFavourited);
    }
}
