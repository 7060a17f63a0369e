/*
 * Base screen for the app's fragment activities. It wraps the context with Calligraphy, sets the
 * subclass's layout, and registers an AppReceiver in onCreate that it unregisters in onDestroy.
 * Broadcast actions come back through onAction, where the exit action finishes the screen. A
 * single loading Dialog is held in progressDialog: showDialog replaces it, and dismissDialog
 * closes it when the screen navigates, goes back or is destroyed. startPageWithOptions is the one
 * path for opening other pages, and the shorter start methods and checkLogin call it with fixed
 * animation types.
 */
package com.valromex.cate.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valromex.cate.R;
import com.valromex.cate.receiver.AppReceiver;
import com.valromex.cate.receiver.ReceiverCallback;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.util.ActivityAnimUtils;
import com.valromex.cate.util.DialogUtils;
import com.valromex.cate.util.LogUtil;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements ReceiverCallback {

    /* 本地广播管理 */
    private AppReceiver receiverManager = null;

    /**
     * Simple class name of the runtime subclass, so lifecycle log lines name the concrete screen
     * and not this base class.
     */
    private final String tag = getClass().getSimpleName();
    /* 提示对话框 */
    private Dialog progressDialog = null;

    /* 注册广播接收对象 */
    private void registerReceiver() {
        // The receiver is built once and kept, so later calls reuse the same instance and
        // unregisterReceiver can reach it.
        if (receiverManager == null) {
            receiverManager = new AppReceiver();
        }
        IntentFilter intentFilter = receiverManager.buildFilter();
        // The receiver's base filter goes through configureFilter first, so a subclass can add its
        // own actions before registration.
        receiverManager.register(this, configureFilter(intentFilter));
    }

    public Dialog showDialogById(int resId, boolean cancelable) {
        return showDialog(getString(resId), cancelable);
    }

    public Dialog showDialog(String tip, boolean cancelable) {
        // Any open dialog is dismissed and nulled first, so the null check below always passes and
        // each call builds a new dialog with the given tip and cancelable flag.
        dismissDialog();

        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this, tip, cancelable);
        }
        return progressDialog;
    }

    /**
     * Returns the filter unchanged by default. An override may add actions and must return the
     * filter to register.
     */
    protected IntentFilter configureFilter(IntentFilter filter) {
        return filter;
    }

    public void startPage(Class<?> cls) {
        // Opens the page with no extras and no request code, keeps this page open, and uses
        // animation type 4.
        startPageWithOptions(cls, null, 0, false, (byte) 4);
    }

    public void startPageWithAnim(Class<?> cls, byte type) {
        startPageWithOptions(cls, null, 0, false, type);
    }

    public void startPageWithOptions(Class<?> cls, Bundle extras, int requestCode, boolean finishCurrent, byte type) {
        // Closes the loading dialog first so it is not left showing over the page being left.
        dismissDialog();

        if (cls != null) {
            Intent intent = new Intent(this, cls);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Type 0 means no animation. The intent flag suppresses the system transition, and
            // type 0 is still handed to ActivityAnimUtils below.
            if (type == 0) {
                // 关闭动画
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            // The current page is finished before the new one starts. finishAfterTransition plays
            // any exit transition on versions that support one.
            if (finishCurrent) {
                android.support.v4.app.ActivityCompat.finishAfterTransition(this);
            }
            // From Jelly Bean on, the animation goes in as an options bundle; on older versions
            // getTransitionOptions is called after the start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Bundle opts = ActivityAnimUtils.getTransitionOptions(this, type);
                // Only a positive request code starts the page for a result. With 0 or a negative
                // code the page starts normally, so onActivityResult never fires for it.
                if(requestCode > 0) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(this, intent, requestCode, opts);
                } else {
                    android.support.v4.app.ActivityCompat.startActivity(this, intent, opts);
                }
            } else {
                if (requestCode > 0) {
                    startActivityForResult(intent, requestCode);
                } else {
                    startActivity(intent);
                }
                // 离开当前页面的动画效果
                ActivityAnimUtils.getTransitionOptions(this, type);
            }
        }
    }

    @Override
    public void onAction(String action, Bundle params) {
        // Every other action is ignored here. A subclass that overrides onAction should call super
        // to keep the exit behaviour.
        if ("receiver.exit.app".equals(action)) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
    }

    /**
     * 子类必须指定页面主布局文件id
     */
    protected abstract int getLayoutResId();

    /**
     * unregister receiver
     */
    protected void unregisterReceiver() {
        if (receiverManager != null) {
            receiverManager.unregister(this);
        }
    }

    public void hideInputMethodManager(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so any view attached to this window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Display a loading dialog with the default "please wait" text.
     */
    public Dialog showWaitDialog() {
        return showDialog(getString(R.string.please_wait), true);
    }

    /**
     * Dismiss the opened dialog.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference records that no dialog is open, so repeated calls do nothing
            // and showDialog builds a fresh one.
            progressDialog = null;
        }
    }

    public boolean checkLogin() {
        boolean ret = true;
        // When logged out, this starts the login page with animation type 2 and returns false.
        // Callers should stop their own action on false.
        if (!UserManager.getInstance().isLoggedIn()) {
            ret = false;
            startPageWithAnim(LoginFrontActivity.class, (byte) 2);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
        // The page finishes through the transition first, then animation type 104 is applied for
        // leaving.
        ActivityAnimUtils.applyTransition(this, (byte) 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutResId is called only here, after the receiver is registered, so a subclass must
        // be able to return its layout id by this point in onCreate.
        registerReceiver();
        setContentView(getLayoutResId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logInfo(tag + "-> onDestroy");

        // Unregisters the receiver and closes the dialog so neither outlives the destroyed
        // activity.
        unregisterReceiver();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logInfo(tag + "-> onPause");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After saved state is restored, user data is reloaded through the application context so
        // UserManager is current again.
        UserManager.getInstance().refreshUser(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfo(tag + "-> onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logInfo(tag + "-> onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logInfo(tag + "-> onStop");
    }
}
