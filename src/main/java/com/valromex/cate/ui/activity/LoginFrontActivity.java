/*
 * Entry screen for account access: the back control, register and login views share one click
 * listener, and each dialog method builds a new dialog every time it is called. The login dialog's
 * confirm and dismiss listeners, and the forget-password dialog's next-step and dismiss listeners,
 * get this activity so they can open the next dialog. A "receiver.account.login" action closes the
 * screen through the same back path, so the exit transition also plays then.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.ui.fragment.BaseActivity;
import com.valromex.cate.util.ActivityAnimUtils;
import com.valromex.cate.widget.ForgetPasswordDialog;
import com.valromex.cate.widget.LoginDialog;
import com.valromex.cate.widget.RegisterDialog;
import com.valromex.cate.widget.ResetPasswordDialog;

public class LoginFrontActivity extends BaseActivity {

    /**
     * Step codes; status starts at defaultCode and the fields are package-visible, so listener
     * classes in this package can read or set it.
     */
    public final int defaultCode = -999;
    public final int codeLogin = 1;
    public final int codeRegister = 2;
    public final int codeForgetPassword = 3;
    public final int codeResetPassword = 4;

    int status = defaultCode;

    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * Messages posted here are handled by LoginMessageHandler, which gets this activity.
     */
    Handler handler = new Handler(new LoginMessageHandler(this));

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_layout_login_front;
    }

    @Override
    public void onBackPressed() {
        // Back handling runs first, and the transition is applied after it.
        super.onBackPressed();
        ActivityAnimUtils.applyTransition(this, (byte) 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClicks();
    }

    private void bindClicks() {
        findViewById(R.id.tvTopLeftTxtAndImg).setOnClickListener(clickListener);
        findViewById(R.id.ids_register).setOnClickListener(clickListener);
        findViewById(R.id.ids_login).setOnClickListener(clickListener);
    }

    final void showResetPasswordDialog(String phone) {
        new ResetPasswordDialog(this, phone).show();
    }

    final void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(this);
        // The dialog is passed to its own confirm listener, so that listener can act on the dialog
        // that fired it.
        dialog.setOnConfirmListener(new ForgetPasswordClickListener(this, dialog));
        dialog.setOnDismissListener(new LoginDialogDismissListener(this));
        dialog.show();
    }

    final void showForgetDialog() {
        ForgetPasswordDialog dialog = new ForgetPasswordDialog(this);
        dialog.setOnConfirmListener(new NextStepClickListener(this, dialog));
        dialog.setOnDismissListener(new LoginStepDismissListener(this, dialog));
        dialog.show();
    }

    final void showRegisterDialog() {
        new RegisterDialog(this).show();
    }

    @Override
    public void onAction(String type, Bundle info) {
        super.onAction(type, info);
        // The constant comes first, so a null type does not throw.
        if ("receiver.account.login".equals(type)) {
            onBackPressed();
        }
    }


}
