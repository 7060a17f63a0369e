/*
 * Drives the reservation screens end to end under Robolectric. Each test resets app state through
 * AppRun, builds a screen with Robolectric.buildActivity, taps views by id and reads their text
 * back. Screens hand control on through started intents: a tap queues an intent on the current
 * activity's shadow, and the start helper takes it, checks its target class and builds the next
 * activity from it, so the intent's extras reach the new screen. The merchant id travels
 * separately, in CommonUtil cache slot 1, before the form is built. Loaded text is read only after
 * an AppRun.await condition on it holds.
 */
package com.valromex.cate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.valromex.cate.ui.activity.MerchantDescActivity;
import com.valromex.cate.ui.activity.ReservationActivity;
import com.valromex.cate.ui.activity.ReservationDescActivity;
import com.valromex.cate.ui.activity.ReservationFinishActivity;
import com.valromex.cate.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: reservation from the merchant detail: options, pickers, checks, submit, finish page, order
 * detail and cancel, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationJobTest {

    @Test
    public void reserveFromTheMerchantDetailThenViewAndCancelTheOrder() {
        AppRun.fresh();
        AppRun.signUp();
        // Slot 1 gets merchant id 1, whose detail page is awaited by its store name below; the
        // openForm helper uses id 2 instead.
        CommonUtil.putCached(1, 1);
        MerchantDescActivity merchant = Robolectric.buildActivity(MerchantDescActivity.class).setup().get();
        AppRun.await(() -> "蜀香小馆".equals(text(merchant, R.id.tv_store_name)));
        merchant.findViewById(R.id.tv_reservation).performClick();

        ReservationActivity form = start(merchant, ReservationActivity.class);
        // The option labels fill in only after loading, so the form is read once the people count
        // is non-empty; before any pick the defaults are 1 person and the hall.
        AppRun.await(() -> !text(form, R.id.tv_num_people).isEmpty());
        assertEquals("1人", text(form, R.id.tv_num_people));
        assertEquals("大厅", text(form, R.id.tv_seat));
        form.findViewById(R.id.tv_num_people).performClick();
        // Rows are zero-based: row 2 of the people list shows as 3人 and row 1 of the seat list as
        // 包间, as checked just below.
        pick(2);
        form.findViewById(R.id.tv_seat).performClick();
        pick(1);
        assertEquals("3人", text(form, R.id.tv_num_people));
        assertEquals("包间", text(form, R.id.tv_seat));
        form.findViewById(R.id.tv_gender_woman).performClick();
        type(form, R.id.et_contacts, "王小明");
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_leave_msg, "靠窗最好");
        // Day and time are captured before submitting, joined by one space, because the order page
        // must show the same arrival text.
        String arrival = text(form, R.id.tv_day) + " " + text(form, R.id.tv_time);
        form.findViewById(R.id.tv_submit).performClick();

        // Peeking leaves the queued intent in place, so start can still take it with
        // getNextStartedActivity; a get here would consume it and start would find null.
        AppRun.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        ReservationFinishActivity finish = start(form, ReservationFinishActivity.class);
        assertTrue(text(finish, R.id.tv_prompt_message).startsWith("预订已提交，蜀香小馆将尽快与您确认"));
        finish.findViewById(R.id.tv_order_desc).performClick();

        ReservationDescActivity order = start(finish, ReservationDescActivity.class);
        AppRun.await(() -> !text(order, R.id.tv_status).isEmpty());
        assertEquals("待商家确认", text(order, R.id.tv_status));
        List<String> shown = AppRun.texts(order.getWindow().getDecorView());
        // The whole shown list is the failure message, so a failed containsAll prints every text
        // on the page.
        assertTrue(shown.toString(), shown.containsAll(List.of("蜀香小馆", "3人", "王小明", "13912345678", arrival, "靠窗最好")));

        order.findViewById(R.id.tv_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the order untouched; the status is re-read after a pause
        // so any request it sent would have had time to land.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.pass(500);
        assertEquals("待商家确认", text(order, R.id.tv_status));
        order.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> "已取消".equals(text(order, R.id.tv_status)));
        assertTrue(shows(order, "订单已取消"));
    }

    @Test
    public void contactAndPhoneAreCheckedBeforeSubmitting() {
        AppRun.fresh();
        AppRun.signUp();
        ReservationActivity form = openForm();
        // With every field empty the contact is reported first, so the contact check runs before
        // the phone check.
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(shows(form, "请填写联系人"));
        type(form, R.id.et_contacts, "王小明");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(shows(form, "请输入正确的手机号码"));
        // Ten digits, one short of the eleven in a mainland mobile number, is refused with the
        // same message.
        type(form, R.id.et_phone, "1391234567");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(shows(form, "请输入正确的手机号码"));
        AppRun.pass(500);
        // getNextStartedActivity returns null when nothing was started, so none of the three
        // refused submits left the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aPastDayIsRefusedAndALaterDayTaken() {
        AppRun.fresh();
        ReservationActivity form = openForm();
        Calendar day = Calendar.getInstance();
        String today = date(day);

        // One day back is yesterday: the form refuses it and the day field keeps today's date.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(form, day);
        assertTrue(shows(form, "不能选择今天以前的日期"));
        assertEquals(today, text(form, R.id.tv_day));

        // Adding 3 to yesterday lands two days after today, which the field accepts and shows in
        // the same format.
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDay(form, day);
        assertEquals(date(day), text(form, R.id.tv_day));
    }

    @Test
    public void anAfternoonTimeShowsItsHourOfDay() {
        TimeZone zone = TimeZone.getDefault();
        // Worked example: at UTC hour 7, (15 - 7 + 24) % 24 = 8, so the default zone becomes
        // GMT+08:00 and local time is about 15:xx; adding 24 before the modulo keeps the offset
        // non-negative once the UTC hour is past 15.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A zone where it is now about 3 pm.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT+%02d:00", (15 - utcHour + 24) % 24)));
        try {
            AppRun.fresh();
            ReservationActivity form = openForm();
            String shown = text(form, R.id.tv_time);
            // The default time starts with a two-digit hour; at about 3 pm an hour read as 03
            // instead of 15 fails this check.
            assertTrue(shown, Integer.parseInt(shown.substring(0, 2)) >= 15);

            form.findViewById(R.id.tv_time).performClick();
            AppRun.pass(100);
            // The picker is a fragment found by its tag once the click and a short pass have let
            // the fragment manager add it.
            DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("timepicker");
            picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
            // Confirming without changing anything must write back the same text, so the picker's
            // hour of day survives the round trip.
            assertEquals(shown, text(form, R.id.tv_time));
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails,
            // keeping later tests on the real zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theOrderPageNeedsAnOrderId() {
        AppRun.fresh();
        // Built with no intent, the screen has no order id and must finish itself during setup.
        ReservationDescActivity order = Robolectric.buildActivity(ReservationDescActivity.class).setup().get();
        assertTrue(order.isFinishing());
    }

    /** The form as the merchant detail opens it: the merchant id in cache slot 1, options loaded. */
    private static ReservationActivity openForm() {
        CommonUtil.putCached(1, 2);
        ReservationActivity form = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        AppRun.await(() -> !text(form, R.id.tv_num_people).isEmpty());
        return form;
    }

    private static void pickDay(ReservationActivity form, Calendar day) {
        form.findViewById(R.id.tv_day).performClick();
        AppRun.pass(100);
        // The library picker is found by tag; onDayOfMonthSelected sets the day directly instead
        // of through the calendar grid, and the done button then hands it to the form.
        DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("datepicker");
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        AppRun.pass(100);
    }

    private static String date(Calendar day) {
        // %tY, %<tm and %<td format the same Calendar, reused through the < flag, as a four-digit
        // year and a two-digit month and day joined by hyphens; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%tY-%<tm-%<td", day);
    }

    /** Taps row i of the options dialog now shown. */
    private static void pick(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.recycler_view);
        // A view made by the adapter for row i is passed with position i and id i, and the options
        // dialog must then have closed itself.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertFalse(dialog.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Takes and removes the oldest queued intent, fails if it targets another class, then
        // builds the screen from that intent so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether the screen shows the text now (a prompt shows as a Crouton over the screen). */
    private static boolean shows(Activity activity, String text) {
        // The short pass gives the prompt time to be added to the window before the view tree is
        // read.
        AppRun.pass(50);
        return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
    }
}
