/*
 * Drives the account screens and dialogs by clicks on Robolectric activities. Each test starts
 * with AppRun.fresh(), waits on AppRun.await for replies, and moves time on with AppRun.pass
 * before it checks toasts, dialog state and visible texts. Accounts are made directly through
 * AccountApi, with the SMS code read back from AppRun.backend(), and each one uses a new number
 * from a shared counter. The helpers open the latest dialog, fill fields, submit and capture the
 * prompt, and find views only among those shown.
 */
package com.valromex.cate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valromex.cate.rest.request.AccountApi;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.ui.activity.AboutActivity;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.widget.ForgetPasswordDialog;
import com.valromex.cate.widget.LoginDialog;
import com.valromex.cate.widget.RegisterDialog;
import com.valromex.cate.widget.ResetPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 (log in, register, forgot and reset password), the log-out of J11 and J16 (exit), run as a
 * user runs them against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static, so numbers stay distinct across all tests in one run; up to 9999 calls keep them at
     * eleven digits.
     */
    private static int phones;

    @Test
    public void logInFromTheHomeTabThenLogOutSwitchesThePersonalTab() {
        AppRun.fresh();
        String phone = registered("123456");
        // setup runs the whole create, start and resume sequence, so the tab views exist.
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        View frame = home.findViewById(R.id.layout_frame);
        home.findViewById(R.id.tv_cate_personal).performClick();
        // Lets the tab switch finish before its texts are read.
        AppRun.pass(100);
        assertTrue(AppRun.texts(frame).contains("您还未登录"));

        // A successful login closes its dialog.
        assertFalse(logIn(frame, phone).isShowing());
        List<String> personal = AppRun.texts(frame);
        assertTrue(personal.toString(), personal.contains("退出登录"));
        assertFalse(personal.contains("您还未登录"));

        // Found through shown, so the button clicked is the one on the visible personal tab.
        shown(frame, R.id.tv_logout).performClick();
        // Waits for the confirmation alert, then confirms the log-out with its positive button.
        AppRun.pass(100);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.pass(100);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Reloading the user must not bring the session back.
        UserManager.getInstance().refreshUser(home);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(AppRun.texts(frame).contains("您还未登录"));

        // another user logs in on the same home: the personal tab shows that user, not the first
        String other = registered("123456");
        logIn(frame, other);
        // The nickname must follow the new login rather than the first account.
        assertEquals(UserManager.getInstance().getUserName(),
                ((TextView) shown(frame, R.id.ids_nickname)).getText().toString());
    }

    @Test
    public void registerWithTheTextedCodeFromTheLoginPage() {
        AppRun.fresh();
        String phone = newPhone();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        // Logged out, checkLogin answers false and starts the login front screen; that started
        // intent builds the activity here.
        assertFalse(home.checkLogin());
        Intent intent = shadowOf(home).getNextStartedActivity();
        LoginFrontActivity front = Robolectric.buildActivity(LoginFrontActivity.class, intent).setup().get();

        front.findViewById(R.id.ids_register).performClick();
        Dialog register = open(RegisterDialog.class);
        type(register, R.id.ids_phone, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        // Waits for the first toast, then pauses briefly so any later toast lands before the last
        // one is read.
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        AppRun.pass(100);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // The code the backend last texted this phone.
        type(register, R.id.edit_security_code, AppRun.backend().lastSmsCode(phone));
        type(register, R.id.ids_pwd, "abcde");
        register.findViewById(R.id.ids_register).performClick();
        AppRun.await(() -> UserManager.getInstance().isLoggedIn());
        // Leaves time for the dialog's closing animation before it is checked.
        AppRun.pass(1000);
        assertFalse(register.isShowing());
        // Registering logs in, closes the dialog and finishes the front screen.
        assertTrue(front.isFinishing());
        // A direct login with the new password proves the server holds the account.
        assertTrue(AppRun.<ReservationDetailResponse>call(cb -> AccountApi.login(phone, "abcde", cb)).isSuccess());
    }

    @Test
    public void forgotPasswordSendsACodeWithCountdownThenResetsThePassword() {
        AppRun.fresh();
        String phone = registered("123456");
        LoginFrontActivity front = Robolectric.buildActivity(LoginFrontActivity.class).setup().get();
        front.findViewById(R.id.ids_login).performClick();
        Dialog login = open(LoginDialog.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();

        Dialog forget = open(ForgetPasswordDialog.class);
        assertFalse(login.isShowing());
        type(forget, R.id.ids_phone, phone);
        TextView getCode = (TextView) forget.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The button disables once the request is sent and counts down from 59 seconds, one step
        // per second of passed time.
        AppRun.await(() -> !getCode.isEnabled());
        assertEquals("59秒后重新获取", getCode.getText().toString());
        AppRun.pass(1000);
        assertEquals("58秒后重新获取", getCode.getText().toString());

        // The dialog still holds the phone typed earlier, so only the code is typed.
        type(forget, R.id.edit_security_code, AppRun.backend().lastSmsCode(phone));
        forget.findViewById(R.id.tv_next_step).performClick();
        Dialog reset = open(ResetPasswordDialog.class);
        // Next step swaps the forget dialog for the reset dialog.
        assertFalse(forget.isShowing());
        type(reset, R.id.ids_pwd, "654321");
        type(reset, R.id.et_reset_pwd, "654321");
        reset.findViewById(R.id.ids_submit).performClick();
        AppRun.await(() -> "密码已重置，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.pass(1000);
        assertFalse(reset.isShowing());
        // A login with the new password confirms the reset reached the server.
        assertTrue(AppRun.<ReservationDetailResponse>call(cb -> AccountApi.login(phone, "654321", cb)).isSuccess());

        // A code asked for, then the dialog closed (as back does after its animation) before the
        // reply: the reply finds the countdown released.
        front.findViewById(R.id.ids_login).performClick();
        open(LoginDialog.class).findViewById(R.id.tv_forget_pwd).performClick();
        Dialog again = open(ForgetPasswordDialog.class);
        type(again, R.id.ids_phone, phone);
        // Toasts are cleared first, so the awaited toast can only come from this request's reply,
        // which arrives after the dismiss.
        ShadowToast.reset();
        again.findViewById(R.id.tv_get_code).performClick();
        again.dismiss();
        AppRun.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersAnswerToAWrongPassword() {
        AppRun.fresh();
        String phone = registered("123456");
        LoginFrontActivity front = Robolectric.buildActivity(LoginFrontActivity.class).setup().get();
        front.findViewById(R.id.ids_login).performClick();
        Dialog login = open(LoginDialog.class);

        // 2380013800 fails the phone check: it starts with 2 and has ten digits.
        assertEquals("请输入正确的手机号码", submit(login, R.id.ids_login, R.id.ids_phone, "2380013800", R.id.ids_pwd, "123456"));
        // Four and thirteen characters sit just outside the five-to-twelve password range.
        assertEquals("请输入5至12位的密码", submit(login, R.id.ids_login, R.id.ids_phone, phone, R.id.ids_pwd, "1234"));
        assertEquals("请输入5至12位的密码", submit(login, R.id.ids_login, R.id.ids_phone, phone, R.id.ids_pwd, "1234567890123"));

        ShadowToast.reset();
        // The phone typed by the last submit is still in place, so only the password changes.
        type(login, R.id.ids_pwd, "1234567");
        login.findViewById(R.id.ids_login).performClick();
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The prompt shown is the server's message for the wrong password.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // A rejected login keeps the dialog open and the front screen alive.
        assertTrue(login.isShowing());
        assertFalse(front.isFinishing());
    }

    @Test
    public void registerForgetAndResetDialogsCheckTheirFields() {
        AppRun.fresh();
        String phone = registered("123456");
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        View frame = home.findViewById(R.id.layout_frame);
        home.findViewById(R.id.tv_cate_personal).performClick();
        AppRun.pass(100);

        shown(frame, R.id.ids_register).performClick();
        Dialog register = open(RegisterDialog.class);
        ShadowToast.reset();
        // With the phone field empty, asking for a code stops at the phone check.
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A valid new phone with no code stops at the code check before the password is looked at.
        assertEquals("请输入正确的验证码", submit(register, R.id.ids_register, R.id.ids_phone, newPhone(), R.id.ids_pwd, "123456"));
        // A one-digit code gets past the register dialog's own check, so the short password is
        // what fails next.
        type(register, R.id.edit_security_code, "1");
        assertEquals("请输入5至12位的密码", submit(register, R.id.ids_register, R.id.ids_phone, newPhone(), R.id.ids_pwd, "1234"));
        // Back closes the register dialog, and the pass lets its animation end.
        register.onBackPressed();
        AppRun.pass(1000);

        shown(frame, R.id.ids_login).performClick();
        open(LoginDialog.class).findViewById(R.id.tv_forget_pwd).performClick();
        Dialog forget = open(ForgetPasswordDialog.class);
        assertEquals("请输入正确的手机号码", submit(forget, R.id.tv_next_step, R.id.ids_phone, "", R.id.edit_security_code, "1"));
        // Before any code has been requested, even a registered phone gets the code prompt.
        assertEquals("请输入正确的验证码", submit(forget, R.id.tv_next_step, R.id.ids_phone, phone, R.id.edit_security_code, "1"));
        forget.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = (TextView) forget.findViewById(R.id.tv_get_code);
        AppRun.await(() -> !getCode.isEnabled());
        String code = AppRun.backend().lastSmsCode(phone);
        // Picks a six-digit code that differs from the real one: 000000, or 111111 when 000000 is
        // the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("请输入正确的验证码", submit(forget, R.id.tv_next_step, R.id.ids_phone, phone, R.id.edit_security_code, wrong));
        // Sixty-one seconds outlast the countdown, so the button comes back enabled with its
        // default text.
        AppRun.pass(61000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        // The real code then passes and opens the reset dialog.
        type(forget, R.id.edit_security_code, code);
        forget.findViewById(R.id.tv_next_step).performClick();

        Dialog reset = open(ResetPasswordDialog.class);
        // Either password field left empty fails the length check; equal lengths with one
        // differing character fail the match check.
        assertEquals("请输入5至12位的密码", submit(reset, R.id.ids_submit, R.id.ids_pwd, "", R.id.et_reset_pwd, "abcdef"));
        assertEquals("请输入5至12位的密码", submit(reset, R.id.ids_submit, R.id.ids_pwd, "abcdef", R.id.et_reset_pwd, ""));
        assertEquals("两次输入的密码不一致", submit(reset, R.id.ids_submit, R.id.ids_pwd, "abcdef", R.id.et_reset_pwd, "abcdeg"));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsCloseEveryScreen() {
        AppRun.fresh();
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class).setup().get();
        Activity front = Robolectric.buildActivity(LoginFrontActivity.class).setup().get();
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The home screen times the presses with System.currentTimeMillis, which runs in real time.
        back(home);
        // 2.1 seconds is just past the two-second window, so the next press counts as a first
        // press again.
        sleep(2100);
        back(home);
        AppRun.pass(100);
        // So far only one press falls inside the window, so nothing closes.
        assertFalse(home.isFinishing() || front.isFinishing() || about.isFinishing());
        // This press comes within two seconds of the last one.
        back(home);
        AppRun.pass(100);
        // Every open screen finishes, not just the one that got the key.
        assertTrue(home.isFinishing());
        assertTrue(front.isFinishing());
        assertTrue(about.isFinishing());
    }

    /** Logs in with password 123456 from the home's 未登录 tab; returns the login dialog. */
    private static Dialog logIn(View frame, String phone) {
        shown(frame, R.id.ids_login).performClick();
        Dialog login = open(LoginDialog.class);
        type(login, R.id.ids_phone, phone);
        type(login, R.id.ids_pwd, "123456");
        login.findViewById(R.id.ids_login).performClick();
        // Waits for the session, then a second for the dialog to close.
        AppRun.await(() -> UserManager.getInstance().isLoggedIn());
        AppRun.pass(1000);
        return login;
    }

    /** Registers a new phone through the app's account calls, without logging in. */
    private static String registered(String password) {
        String phone = newPhone();
        // The code must be sent first so the backend has one recorded for this phone.
        AppRun.<StringModelResponse>call(cb -> AccountApi.sendSecurityCode(phone, cb));
        ReservationDetailResponse response = AppRun.<ReservationDetailResponse>call(
                cb -> AccountApi.register(phone, password, AppRun.backend().lastSmsCode(phone), cb));
        // On failure the server's message becomes the assertion text.
        assertTrue(response.message, response.isSuccess());
        return phone;
    }

    private static String newPhone() {
        // Counter 1 gives 14700070001, eleven digits starting with 1, which passes the mobile
        // check.
        return String.format("1470007%04d", ++phones);
    }

    /** The dialog of this kind that is showing, once its show animation has run. */
    private static Dialog open(Class<? extends Dialog> kind) {
        // A full second passes first; then the newest dialog must be of the expected class and
        // still showing.
        AppRun.pass(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(kind, dialog.getClass());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Sets the text directly; no key events or keyboard input are simulated.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills two fields, taps the button and returns the prompt shown. */
    private static String submit(Dialog dialog, int button, int field1, String text1, int field2, String text2) {
        // Clearing toasts first makes the result null if the tap shows no prompt.
        ShadowToast.reset();
        type(dialog, field1, text1);
        type(dialog, field2, text2);
        dialog.findViewById(button).performClick();
        // A failed check must leave the dialog open.
        assertTrue(dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than cutting the wait short unnoticed.
            throw new AssertionError(e);
        }
    }

    private static void back(Activity activity) {
        // Down then up makes a full press, and the activity's default back handling acts on the
        // key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The shown view with this id (the home's hidden tabs hold views with the same ids). */
    private static View shown(View view, int id) {
        // A hidden view prunes its whole subtree, and the first match in depth-first order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
