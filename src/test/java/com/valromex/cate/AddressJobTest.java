/*
 * Drives the address screens with Robolectric against the backend that AppRun starts. The tests
 * reach the list from the home screen's personal tab, fill the add form through its three-level
 * region dialogs, edit an address, check the form's prompts, then set a default and delete with
 * confirmation. The list opens the form for a result: form() takes that intent, remembers it in
 * lastOpened and builds the form from it, and returnTo() later hands the form's result back with
 * that same intent, so form() must come before returnTo(). Rows exist only after the RecyclerView
 * is laid out, which rows() does at a fixed size. A new list activity built at the end of a test
 * reloads from the server, so it checks what was saved rather than what the adapter holds.
 */
package com.valromex.cate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valromex.cate.model.Address;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.StringResponse;
import com.valromex.cate.ui.activity.AddressAddedActivity;
import com.valromex.cate.ui.activity.AddressManagementActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: the address list from the personal page; add with the region picker, edit, set default and
 * delete with confirm, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /** The intent the list last opened the form with. */
    private static Intent lastOpened;

    @Test
    public void addAndEditAnAddressFromThePersonalPage() {
        // Logs out and makes sure the backend is up before anything is built.
        AppRun.fresh();
        // Each signUp uses a new phone number, so this account has no addresses yet and the list
        // below starts with zero rows.
        AppRun.signUp();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        home.findViewById(R.id.tv_cate_personal).performClick();
        // Runs the main looper's clock so work posted by the tab click is done before the address
        // entry is clicked.
        AppRun.pass(100);
        home.findViewById(R.id.tv_address).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), opened.getComponent().getClassName());
        // loaded() waits for the list's loading dialog to close, so the first fetch has answered
        // before the rows are counted.
        AddressManagementActivity list = loaded(Robolectric.buildActivity(AddressManagementActivity.class, opened).setup().get());
        assertEquals(0, rows(list).size());

        list.findViewById(R.id.tv_added_address).performClick();
        // Checks that adding opens the form with request code 10, and keeps the intent for
        // returnTo().
        AddressAddedActivity form = form(list, 10);
        assertTrue(AppRun.texts(form.getWindow().getDecorView()).contains("新增地址"));
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_address, "科技园1号");
        // Each pick shows the next dialog, titled with the previous choice: row 2 of the first
        // list is 广东省, row 1 of its cities is 深圳市 and row 2 of those districts is 南山区, which
        // joined give the text checked below.
        form.findViewById(R.id.tv_region).performClick();
        pick("请选择所在地区", 2);
        pick("广东省", 1);
        pick("深圳市", 2);
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_region));
        returnTo(list, form);
        // Row texts run as name, phone, region joined to the detailed address, then the 默认地址 mark
        // (the only address is the default), then the edit and delete labels.
        assertEquals(List.of("张三", "13912345678", "广东省深圳市南山区科技园1号", "默认地址", "编辑", "删除"),
                AppRun.texts(rows(list).get(0)));

        rows(list).get(0).findViewById(R.id.tv_edit).performClick();
        // Editing opens the same form with request code 11, already filled from the row.
        form = form(list, 11);
        assertEquals("张三", text(form, R.id.et_name));
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_region));
        type(form, R.id.et_name, "李四");
        returnTo(list, form);
        assertEquals("李四", AppRun.texts(rows(list).get(0)).get(0));

        // Built without the form's intent, this list fetches again, so the new name must have
        // reached the server.
        AddressManagementActivity again = loaded(Robolectric.buildActivity(AddressManagementActivity.class).setup().get());
        assertEquals(List.of("李四", "13912345678", "广东省深圳市南山区科技园1号", "默认地址", "编辑", "删除"),
                AppRun.texts(rows(again).get(0)));
    }

    @Test
    public void theRegionPickerGoesLevelByLevelAndStartsOverAfterCancel() {
        AppRun.fresh();
        CommonUtil.putCached(1, 0);
        AddressAddedActivity form = Robolectric.buildActivity(AddressAddedActivity.class).setup().get();
        form.findViewById(R.id.tv_region).performClick();
        pick("请选择所在地区", 2);
        // Row 2 is again 广东省; row 0 of its cities is 广州市 and row 0 of those districts is 天河区.
        pick("广东省", 0);
        pick("广州市", 0);
        assertEquals("广东省广州市天河区", text(form, R.id.tv_region));

        // A second pick starts again at the province level.
        form.findViewById(R.id.tv_region).performClick();
        // Row 3 opens the 浙江省 city dialog; cancelling it closes the dialog and keeps the region
        // picked before.
        pick("请选择所在地区", 3);
        Dialog cities = shown("浙江省");
        cities.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cities.isShowing());
        assertEquals("广东省广州市天河区", text(form, R.id.tv_region));

        // After a cancel, a new pick starts at the province level again: row 0 is 北京市, whose
        // only-city level is titled 北京市 too.
        form.findViewById(R.id.tv_region).performClick();
        pick("请选择所在地区", 0);
        pick("北京市", 0);
        pick("北京市", 3);
        assertEquals("北京市北京市海淀区", text(form, R.id.tv_region));
    }

    @Test
    public void theFormShowsThePromptOfEachMissingField() {
        AppRun.fresh();
        CommonUtil.putCached(1, 0);
        AddressAddedActivity form = Robolectric.buildActivity(AddressAddedActivity.class).setup().get();
        // Save checks the fields in order and stops at the first problem, so each fix below
        // uncovers the next prompt: name, phone, region, then detailed address.
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(shows(form, "请输入收货人姓名"));
        type(form, R.id.et_name, "张三");
        // Ten digits are rejected as a phone number; the eleven-digit number below gets past that
        // check.
        type(form, R.id.et_phone, "1391234567");
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(shows(form, "请输入正确的手机号码"));
        type(form, R.id.et_phone, "13912345678");
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(shows(form, "请选择所在地区"));
        form.findViewById(R.id.tv_region).performClick();
        pick("请选择所在地区", 1);
        pick("上海市", 0);
        pick("上海市", 2);
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(shows(form, "请输入详细地址"));
        // Every save here was refused, so the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void setTheDefaultThenDeleteWithConfirm() {
        AppRun.fresh();
        AppRun.signUp();
        // Addresses are added straight through the API, so only the list screen is exercised here.
        add(Address.create(null, "王五", "13900000001", "北京市", "北京市", "朝阳区", "望京1号"));
        add(Address.create(null, "赵六", "13900000002", "上海市", "上海市", "徐汇区", "漕河泾2号"));
        AddressManagementActivity list = loaded(Robolectric.buildActivity(AddressManagementActivity.class).setup().get());
        // The later-added 赵六 is listed first and carries the default mark, which nameAndDefault
        // puts right after its name.
        assertEquals(List.of("赵六", "默认地址", "王五"), nameAndDefault(list));

        // Tapping the mark area of row 1 makes 王五 the default; the rows keep their order and only
        // the mark moves.
        rows(list).get(1).findViewById(R.id.tv_checked).performClick();
        AppRun.await(() -> shows(list, "已设为默认地址"));
        assertEquals(List.of("赵六", "王五", "默认地址"), nameAndDefault(list));

        rows(list).get(1).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels; the pause leaves time for any request before checking that
        // both rows remain.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.pass(500);
        assertEquals(2, rows(list).size());
        // This time the positive button confirms, and the wait lasts until the server's answer has
        // removed the row.
        rows(list).get(1).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> rows(list).size() == 1);
        // The deleted one was the default; the one left takes its place.
        assertEquals(List.of("赵六", "默认地址"), nameAndDefault(list));

        // A new list fetches again and shows the same single default address, so the delete and
        // the new default were stored.
        AddressManagementActivity again = loaded(Robolectric.buildActivity(AddressManagementActivity.class).setup().get());
        assertEquals(List.of("赵六", "默认地址"), nameAndDefault(again));
    }

    private static void add(Address address) {
        // AppRun.call fails the test on a transport error; the assertion also fails it when the
        // server answers with a failure, with the server's message.
        StringResponse answer = AppRun.<StringResponse>call(cb -> ShopApi.editAddress(0, address, cb));
        assertTrue(answer.message, answer.isSuccess());
    }

    /** The list once its loading dialog has closed. */
    private static AddressManagementActivity loaded(AddressManagementActivity list) {
        // Must be called right after setup, while the latest dialog is still the one the list
        // opened for its first fetch.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.await(() -> !loading.isShowing());
        return list;
    }

    /** The add/edit screen the list has just opened with the request code. */
    private static AddressAddedActivity form(AddressManagementActivity list, int requestCode) {
        // Consumes the started intent, so the next call sees the next activity the list starts.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        lastOpened = opened.intent;
        return Robolectric.buildActivity(AddressAddedActivity.class, opened.intent).setup().get();
    }

    /** Saves the form and hands its result back to the list, as Android does when it closes. */
    private static void returnTo(AddressManagementActivity list, AddressAddedActivity form) {
        form.findViewById(R.id.tv_save).performClick();
        AppRun.await(form::isFinishing);
        // The form must finish with result code 999 for the list to accept the result.
        assertEquals(999, shadowOf(form).getResultCode());
        // Delivers the form's result to the list with the intent it was started with, so the
        // list's result handling runs as after a real close.
        shadowOf(list).receiveResult(lastOpened, 999, shadowOf(form).getResultIntent());
    }

    private static List<View> rows(AddressManagementActivity list) {
        RecyclerView view = (RecyclerView) list.findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only once measured and laid out; 1080 by 1920 is
        // enough for the two rows these tests use.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Only rows that fit in the laid-out area are children, so this counts what is on screen.
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    /** Each row's name, and 默认地址 after the default one. */
    private static List<String> nameAndDefault(AddressManagementActivity list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(text(row, R.id.tv_ads_name));
            // tv_checked is empty on rows that are not the default, so for 赵六 (default) then 王五
            // the result is 赵六, 默认地址, 王五.
            if (!text(row, R.id.tv_checked).isEmpty()) {
                out.add(text(row, R.id.tv_checked));
            }
        }
        return out;
    }

    /** The options dialog showing with the title, once it is up. */
    private static Dialog shown(String title) {
        // Polls until some dialog is showing with this title; the null checks cover the time
        // before any dialog or title view exists, and contentEquals compares the title's
        // CharSequence without converting it.
        AppRun.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView shownTitle = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_title);
            return shownTitle != null && dialog.isShowing() && title.contentEquals(shownTitle.getText());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps row i of the region dialog with the title. */
    private static void pick(String title, int i) {
        Dialog dialog = shown(title);
        ListView rows = (ListView) dialog.findViewById(R.id.recycler_view);
        // performItemClick needs a row view, so the adapter builds one for position i; the dialog
        // must then close after the pick.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        assertFalse(dialog.isShowing());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether the screen shows the text now (a prompt shows as a Crouton over the screen). */
    private static boolean shows(Activity activity, String text) {
        // Lets the prompt's posted display run before reading the texts on screen.
        AppRun.pass(50);
        return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
    }
}
