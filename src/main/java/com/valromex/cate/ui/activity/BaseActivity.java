/*
 * Base class for the app's screens: it ties an AppReceiver, one loading dialog and page navigation
 * to the activity lifecycle. onCreate registers the receiver and then inflates the subclass's
 * layout, and onDestroy unregisters it and closes the dialog. The dialog is held in a single
 * field, and each new one dismisses the last. Every navigation helper goes through
 * startPageWithOptions, which dismisses the dialog before starting the target. Any broadcast
 * action reaches onAction, and the exit action there finishes the screen.
 */
package com.valromex.cate.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valromex.cate.receiver.AppReceiver;
import com.valromex.cate.receiver.ReceiverCallback;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.util.ActivityAnimUtils;
import com.valromex.cate.util.DialogUtils;
import com.valromex.cate.util.LogUtil;

/**
 * 项目中所有Activity的基类
 */
public abstract class BaseActivity extends Activity implements ReceiverCallback {
    /**
     * 类名称
     */
    private final String className = this.getClass().getSimpleName();
    /**
     * 动态注册广播接收者，封装Receiver到Manager里统一管理
     */
    private AppReceiver receiverManager;
    /**
     * 对话框
     */
    private Dialog dialog = null;

    /**
     * 创建接收者
     */
    private void initReceiver() {
        // initReceiver runs from onCreate; reusing an existing AppReceiver means each activity
        // instance holds one receiver, which unregisterReceiver later releases.
        if (null == receiverManager) {
            receiverManager = new AppReceiver();
        }
        // The filter built by AppReceiver goes through configureFilter first, so a subclass adds
        // its own actions before registration rather than after.
        receiverManager.register(this, configureFilter(receiverManager.buildFilter()));
    }

    /**
     * Returns the Activity Layout Resource Id
     */
    protected abstract int getLayoutId();

    /**
     * 创建并显示自定义xml加载框
     *
     * @param resId      - message resId for TextView
     * @param cancelable - TRUE for "BACK" button can be able to cancel the Dialog, FALSE otherwise
     */
    public Dialog showDialogById(int resId, boolean cancelable) {
        // Resolves the string resource here, so both entry points share one dialog path.
        return showMessageDialog(getString(resId), cancelable);
    }

    /**
     * 创建并显示自定义xml加载框
     *
     * @param message    - message Text String for TextView
     * @param cancelable - TRUE for "BACK" button can be able to cancel the Dialog, FALSE otherwise
     */
    public Dialog showMessageDialog(String message, boolean cancelable) {
        // Dismissing first keeps at most one dialog open, and the new one replaces any loading
        // dialog already showing.
        dismissDialog();
        if (dialog == null) {
            // The dialog is never created twice, since dismissDialog above always leaves the
            // field null.
            dialog = DialogUtils.createLoadingDialog(BaseActivity.this, message, cancelable);
        }
        // The dialog is kept in the field as well as returned, so dismissDialog, navigation, back
        // and onDestroy can still close it.
        return dialog;
    }

    /**
     * Page jump
     * Jump to page with animation type parameters.
     */
    public void startPageWithAnim(Class<?> cls, byte anim) {
        // No extras, request code 0 (a plain start) and the current screen is kept.
        startPageWithOptions(cls, null, 0, false, anim);
    }

    public Dialog showDefaultDialog(boolean cancelable) {
        // Shows an empty message and lets the caller decide whether back cancels it.
        return showMessageDialog("", cancelable);
    }

    /**
     * Lets subclasses extend the receiver's IntentFilter
     */
    protected IntentFilter configureFilter(IntentFilter intentFilter) {
        // The default adds nothing; overrides should return the filter they were given after
        // adding their actions.
        return intentFilter;
    }

    /**
     * Page jump
     */
    public void startPage(Class<?> cls) {
        // Uses animation type 4, with no extras, no result and no finish.
        startPageWithOptions(cls, null, 0, false, (byte) 4);
    }

    /**
     * Page jump
     */
    public void startPageForResult(Class<?> cls, int requestCode) {
        // Only a requestCode above 0 delivers a result; 0 or less is started as a plain activity
        // by startPageWithOptions.
        startPageWithOptions(cls, null, requestCode, false, (byte) 4);
    }

    /**
     * 页面跳转
     *
     * @param cls         - jump to page name
     * @param bundle      - data send to 跳转的界面
     * @param requestCode - 请求码>0， 跳转要需后返回数据， <=0则无
     * @param isFinish    - TRUE代表跳转后结束当前界面， FALSE不结束
     * @param anim        - 动画类型
     */
    public void startPageWithOptions(Class<?> cls, Bundle bundle, int requestCode,
                                     boolean isFinish, byte anim) {
        // Closes any loading dialog before leaving; with a null cls this is all that happens.
        dismissDialog();
        if (cls != null) {
            Intent intent = new Intent(BaseActivity.this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // 取消系统默认切换动画
            if (anim == 0) {
                // Type 0 turns off the system switch animation; setFlags replaces all flags, which
                // costs nothing on this new Intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }

            // 跳转是是否关闭当前界面
            if (isFinish) {
                // Finishing is only requested here; the target activity is still started by the
                // code below.
                android.support.v4.app.ActivityCompat.finishAfterTransition(this);
            }

            // From API 16 the animation goes in as an options bundle built for the given type.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // 获取动画数据
                Bundle optBundle = ActivityAnimUtils.getTransitionOptions(BaseActivity.this, anim);
                // For example, requestCode 3 starts for a result and 0 or -1 starts plainly.
                if (requestCode > 0) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(this, intent, requestCode, optBundle);
                } else {
                    android.support.v4.app.ActivityCompat.startActivity(this, intent, optBundle);
                }
            } else {
                // Below API 16 the activity is started without an options bundle.
                if (requestCode > 0) {
                    this.startActivityForResult(intent, requestCode);
                } else {
                    this.startActivity(intent);
                }

                // 设置跳转动画
                ActivityAnimUtils.getTransitionOptions(BaseActivity.this, anim);
            }
        }
    }

    @Override
    public void onAction(String action, Bundle bundle) {
        // Any other action is ignored here; subclasses can override onAction to handle their own.
        if ("receiver.exit.app".equals(action)) {
            this.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes views inflated by this activity go through Calligraphy's
        // font handling.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Does nothing if initReceiver never created a receiver.
     */
    protected void unregisterReceiver() {
        if (null != receiverManager) {
            receiverManager.unregister(this);
        }
    }

    /**
     * Shows the object progress dialog with default text
     */
    public Dialog showLoadingDialog() {
        // Cancelable with the back button, with empty text.
        return showMessageDialog("", true);
    }

    /**
     * 取消对话框
     */
    public void dismissDialog() {
        // Clearing the field after dismiss makes repeated calls no-ops.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 检测登陆
     */
    public boolean checkLogin() {
        // When no user is logged in, this opens LoginFrontActivity with animation type 2 and
        // returns false, so callers must skip the guarded action.
        if (!UserManager.getInstance().isLoggedIn()) {
            startPageWithAnim(LoginFrontActivity.class, (byte) 2);
            return false;
        } else {
            return true;
        }
    }

    /**
     * hide InputMethodManager
     */
    public void hideInputMethodManager(View view) {
        // Needs a view that is attached to a window, because its window token identifies the
        // keyboard owner.
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Instead of super.onBackPressed, this closes the dialog, finishes with the transition and
        // then applies animation type 104.
        dismissDialog();
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
        // 设置跳转动画
        ActivityAnimUtils.applyTransition(BaseActivity.this, (byte) 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the layout is inflated, so it exists even if layout
        // setup fails.
        this.initReceiver();
        setContentView(this.getLayoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // className is taken from the runtime class when the instance is built, so the log names
        // the concrete subclass.
        LogUtil.logInfo(className + "-> onDestroy");

        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logInfo(className + "-> onPause");
    }

    // 页面恢复调用的情况：在activity被异常杀死后，系统自动调用onSaveInstanceState保存当前状态，被异常杀死后唤醒activity调用这个方法
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reloads the current user with the application context after the system restores state.
        UserManager.getInstance().refreshUser(this.getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfo(className + "-> onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logInfo(className + "-> onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logInfo(className + "-> onStop");
    }
}
