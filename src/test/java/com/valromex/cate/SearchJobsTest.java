/*
 * Runs the merchant and picture search screens under Robolectric, reaching each either from the
 * home screen, by taking the intent it starts, or by building the search screen directly. A search
 * is submitted by setting the input text and firing the search editor action, or by tapping a hot
 * chip or a history row. Results replace the history adapter on the same recycler view, so tests
 * wait for the adapter's class to change before reading rows. A RecyclerView has row views only
 * after measure and layout, so the layout helper sizes the window before rows are read or tapped.
 * History is checked on screen and in CacheManager, under one key per search screen, and one test
 * drives CacheManager directly.
 */
package com.valromex.cate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valromex.cate.rest.request.PictorialApi;
import com.valromex.cate.rest.response.PictorialResponse;
import com.valromex.cate.ui.activity.MerchantDescActivity;
import com.valromex.cate.ui.activity.SearchMerchantActivity;
import com.valromex.cate.ui.activity.SearchPictorialActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.ui.fragment.PictorialData;
import com.valromex.cate.ui.fragment.PictorialDetailFragmentActivity;
import com.valromex.cate.ui.listing.MerchantTabAdapter;
import com.valromex.cate.ui.listing.SearchPictorialAdapter;
import com.valromex.cate.ui.listing.SearchRecordAdapter;
import com.valromex.cate.util.CacheManager;
import com.valromex.cate.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8 merchant search and J9 picture search, against the backend stand-in: hot words, history,
 * results with paging, the empty state, and a result opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void merchantSearchFromTheMerchantListOpensTheMerchant() {
        AppRun.fresh();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.tv_cate_recommend).performClick();
        // The merchant list lives in a fragment tagged 美食推荐 that is added after the tab click, so
        // the test waits for the tag before reaching into its view for the search button.
        AppRun.await(() -> home.getSupportFragmentManager().findFragmentByTag("美食推荐") != null);
        home.getSupportFragmentManager().findFragmentByTag("美食推荐").getView().findViewById(R.id.ivTopLeftImg).performClick();
        SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ViewGroup hot = (ViewGroup) search.findViewById(R.id.ly_hot_tag);
        AppRun.await(() -> hot.getChildCount() > 0);
        // The hot words arrive asynchronously; reading the hot area's texts in order gives the
        // eight merchant hot words.
        assertEquals(List.of("川菜", "粤菜", "湘菜", "日料", "杭帮菜", "面食", "蜀香小馆", "粤港茶餐厅"), AppRun.texts(hot));

        // Tapping a chip runs the search itself: the word goes into the input, the adapter becomes
        // a MerchantTabAdapter and the hot-word area's parent is hidden.
        chip(hot, "湘菜").performClick();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter() instanceof MerchantTabAdapter);
        layout(search);
        assertEquals("湘菜", ((EditText) search.findViewById(R.id.et_seqrch)).getText().toString());
        assertTrue(AppRun.texts(list).contains("湘味人家"));
        assertEquals(View.GONE, ((View) hot.getParent()).getVisibility());

        // The first result's icon opens the merchant detail, and the tap leaves that merchant's
        // id, 3, in cache slot 1 for the detail screen.
        list.getChildAt(0).findViewById(R.id.ids_icon).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MerchantDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, CommonUtil.takeCachedOr(1, -1));
    }

    @Test
    public void pictureSearchFromTheFeedOpensThePictureDetail() {
        AppRun.fresh();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.ivTopLeftImg).performClick();
        SearchPictorialActivity search = Robolectric.buildActivity(SearchPictorialActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ViewGroup hot = (ViewGroup) search.findViewById(R.id.ly_hot_tag);
        AppRun.await(() -> hot.getChildCount() > 0);
        assertEquals(List.of("探店", "美食攻略", "节日特辑", "川菜", "粤菜", "湘菜", "日料", "杭帮菜"), AppRun.texts(hot));

        EditText input = (EditText) search.findViewById(R.id.et_seqrch);
        input.setText("日料");
        // This search is submitted through the editor action, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter() instanceof SearchPictorialAdapter);
        layout(search);
        SearchPictorialAdapter results = (SearchPictorialAdapter) list.getAdapter();
        // 日料 matches six pictures, fewer than a full page of 15, so the count includes no
        // load-more row.
        assertEquals(6, results.getItemCount());
        assertEquals("刺身入门：从三文鱼开始", results.getItem(1).name);

        list.getChildAt(1).findViewById(R.id.ids_icon).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PictorialDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's data is read back from cache slot 22; id 10 and width 750 belong to the
        // second result checked above.
        PictorialData detail = (PictorialData) CommonUtil.takeCached(22);
        assertEquals(10, detail.detail.id);
        assertEquals(750, detail.imageSize.width);
    }

    @Test
    public void historyKeepsTheTenNewestFirstAndIsKeptForTheNextVisit() {
        AppRun.fresh();
        SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.et_seqrch);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        SearchRecordAdapter history = (SearchRecordAdapter) list.getAdapter();
        // Twelve searches of eleven distinct words, each awaited as record 1 because record 0 is
        // the 搜索历史 header. The second 日料 moves to the front instead of appearing twice, and with
        // ten kept the oldest, 川菜, drops out.
        for (String word : List.of("川菜", "粤菜", "湘菜", "日料", "杭帮菜", "面食", "聚会", "约会", "家庭", "西湖", "解放路", "日料")) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.await(() -> word.equals(history.getRecord(1)));
        }
        // Emptying the input brings the history back in place of results; layout is needed before
        // its rows exist.
        input.setText("");
        layout(search);
        // Header, the ten words newest first, then the clear row: 12 texts in all.
        List<String> shown = List.of("搜索历史", "日料", "解放路", "西湖", "家庭", "约会", "聚会", "面食", "杭帮菜", "湘菜", "粤菜", "清除搜索记录");
        assertEquals(shown, AppRun.texts(list));

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
        // Leaving through cancel stores only the ten words, shown.subList(1, 11), under
        // search.record_1, without the header or the clear row.
        assertEquals(shown.subList(1, 11), CacheManager.getInstance(search).getObject("search.record_1"));

        // A new screen reads the same list back from the cache, so history survives to the next
        // visit.
        SearchMerchantActivity again = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        RecyclerView againList = (RecyclerView) again.findViewById(R.id.recycler_view);
        layout(again);
        assertEquals(shown, AppRun.texts(againList));

        // Tapping a history row searches that word the way a hot chip does.
        row(againList, "湘菜").performClick();
        AppRun.await(() -> againList.getAdapter() instanceof MerchantTabAdapter);
        layout(again);
        assertEquals("湘菜", ((EditText) again.findViewById(R.id.et_seqrch)).getText().toString());
        assertTrue(AppRun.texts(againList).contains("湘味人家"));
    }

    /**
     * The history's disk cache: a key stored again, a removed key, a read of a key never stored and
     * a value larger than the whole cache leave the counts right, so nothing kept is lost and no
     * store loops for ever.
     */
    @Test
    public void theHistoryCacheCountsReplacedRemovedAndMissingEntriesRight() throws Exception {
        // Worked numbers against the limit of 100: storing k twice must count 60 bytes, not 120,
        // and removing it brings the count to 0; a and b then total 120, and the 150-byte value
        // alone exceeds the limit, after which only big is readable.
        CacheManager cache = CacheManager.openInstance(Files.createTempDirectory("cache").toFile(), 100, Integer.MAX_VALUE);
        byte[] sixty = new byte[60], big = new byte[150];
        // The stores run on a daemon thread and are awaited for at most 10 seconds, so a store
        // that never returns fails with a timeout instead of hanging the run, and the stuck thread
        // does not keep the JVM alive.
        FutureTask<byte[]> stores = new FutureTask<>(() -> {
            cache.put("k", sixty);
            cache.put("k", sixty);
            // Read between the second put and the remove, so it checks that a replaced value is
            // still readable.
            byte[] kept = cache.getBytes("k");
            cache.remove("k");
            cache.getBytes("never stored");
            cache.put("a", sixty);
            cache.put("b", sixty);
            cache.put("big", big);
            return kept;
        });
        Thread worker = new Thread(stores);
        worker.setDaemon(true);
        worker.start();
        assertArrayEquals(sixty, stores.get(10, TimeUnit.SECONDS));
        assertNull(cache.getBytes("a"));
        assertNull(cache.getBytes("b"));
        assertArrayEquals(big, cache.getBytes("big"));
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        AppRun.fresh();
        SearchPictorialActivity search = Robolectric.buildActivity(SearchPictorialActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.et_seqrch);
        SearchRecordAdapter history = (SearchRecordAdapter) ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter();
        input.setText("探店");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> "探店".equals(history.getRecord(1)));
        // Cancel saves the history, so the next picture search screen starts with 探店 in it.
        search.findViewById(R.id.tv_cancel).performClick();

        SearchPictorialActivity again = Robolectric.buildActivity(SearchPictorialActivity.class).setup().get();
        RecyclerView list = (RecyclerView) again.findViewById(R.id.recycler_view);
        layout(again);
        // The clear row only opens a dialog; its negative button closes it and leaves the header,
        // 探店 and the clear row.
        row(list, "清除搜索记录").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.await(() -> !dialog.isShowing());
        layout(again);
        assertEquals(List.of("搜索历史", "探店", "清除搜索记录"), AppRun.texts(list));

        row(list, "清除搜索记录").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes every row, header and clear row included, and deletes
        // search.record_2, the picture screen's history key.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> !confirm.isShowing());
        layout(again);
        assertEquals(List.of(), AppRun.texts(list));
        assertNull(CacheManager.getInstance(again).getObject("search.record_2"));
    }

    @Test
    public void aFullPageLoadsTheNextOnScrollingToTheEndUntilAShortOne() {
        AppRun.fresh();
        // 美食攻略 (a channel) finds 16 pictures: a full first page, then the one after the last id.
        SearchPictorialActivity pictures = Robolectric.buildActivity(SearchPictorialActivity.class).setup().get();
        search(pictures, "美食攻略");
        RecyclerView list = (RecyclerView) pictures.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter() instanceof SearchPictorialAdapter);
        SearchPictorialAdapter results = (SearchPictorialAdapter) list.getAdapter();
        // A full page of 15 makes the adapter add one load-more row; 27 is the last picture id on
        // that page.
        assertEquals(15 + 1, results.getItemCount());
        assertEquals(27, results.getLastItemId());
        scrollToEnd(pictures, list);
        // The second page holds one picture, id 28; being short, it ends paging and the load-more
        // row goes, leaving 16 real items.
        AppRun.await(() -> results.getLastItemId() == 28);
        assertEquals("16 pictures, no load-more row", 16, results.getItemCount());
        scrollToEnd(pictures, list);
        // Scrolling past a short page must ask for nothing more, so the count holds after waiting.
        AppRun.pass(500);
        assertEquals(16, results.getItemCount());
        // Asked with no keyword at all, the list is the first page of every picture.
        PictorialResponse all = AppRun.call(cb -> PictorialApi.pictorialMap(0, 15, null, cb));
        assertEquals(15, all.model.list.size());

        // 杭州 is in every merchant's address: 15, then page 2 with the 3 left.
        SearchMerchantActivity merchants = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        search(merchants, "杭州");
        RecyclerView merchantList = (RecyclerView) merchants.findViewById(R.id.recycler_view);
        AppRun.await(() -> merchantList.getAdapter() instanceof MerchantTabAdapter);
        // 18 merchants: 15 plus a load-more row first, then 15 + 3 = 18 with the row gone, the
        // last at index 17 being 长河拉面.
        assertEquals(15 + 1, merchantList.getAdapter().getItemCount());
        scrollToEnd(merchants, merchantList);
        AppRun.await(() -> merchantList.getAdapter().getItemCount() == 18);
        assertEquals("长河拉面", ((MerchantTabAdapter) merchantList.getAdapter()).getItem(17).name);
        scrollToEnd(merchants, merchantList);
        AppRun.pass(500);
        assertEquals(18, merchantList.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyText() {
        AppRun.fresh();
        SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class).setup().get();
        View empty = search.findViewById(R.id.tv_empty_content);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.ly_hot_tag);
        AppRun.await(() -> hot.getChildCount() > 0);
        EditText input = (EditText) search.findViewById(R.id.et_seqrch);
        input.setText("火锅");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> empty.getVisibility() == View.VISIBLE);
        // With no match the hot-word area stays visible, whereas a search with results hides it.
        assertEquals(View.VISIBLE, ((View) hot.getParent()).getVisibility());
        input.setText("");
        // The empty text is hidden with no wait, so it reacts to the text change itself.
        assertEquals(View.GONE, empty.getVisibility());
    }

    private static void search(Activity screen, String word) {
        EditText input = (EditText) screen.findViewById(R.id.et_seqrch);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void scrollToEnd(Activity screen, RecyclerView list) {
        // Twenty rounds of 3000 px, 60000 px in all, take these lists to their end; layout before
        // each scroll gives RecyclerView current child views, and the last layout binds the rows
        // at the end.
        for (int i = 0; i < 20; i++) {
            layout(screen);
            list.scrollBy(0, 3000);
        }
        layout(screen);
    }

    private static View chip(ViewGroup hot, String word) {
        for (int i = 0; i < hot.getChildCount(); i++) {
            // Hot words sit in nested line groups holding chip TextViews, so the search walks
            // lines then chips; a child that is not a TextView would fail the cast.
            ViewGroup line = (ViewGroup) hot.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                if (((TextView) line.getChildAt(j)).getText().toString().equals(word)) {
                    return line.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no chip " + word);
    }

    private static View row(RecyclerView list, String text) {
        // Only attached rows are searched, so the list must be laid out and the row on screen, or
        // the helper fails with no row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact specs of 480 by 2400 px give the tree a fixed size without a real display, so
        // RecyclerView creates and binds row views to read and tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }
}
