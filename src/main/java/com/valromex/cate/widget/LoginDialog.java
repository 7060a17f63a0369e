/*
 * Animated login dialog. LoginClickListener validates the phone and password and then logs in,
 * while the forgot-password link reports its click to the OnConfirmListener. loginCallback is
 * non-null only while a login request is pending, which blocks a second submit.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;

import retrofit.Callback;

public class LoginDialog extends BaseAnimatedDialog {

    /**
     * The panel that slides in and out. It is assigned in initViews, which runs during the
     * superclass constructor.
     */
    private View layout;
    EditText phoneInput;
    EditText passwordInput;

    public LoginDialog(Context context) {
        super(context);
    }

    Callback loginCallback;

    final boolean validateInput() {
        boolean success = false;
        // The phone is checked before the password, so at most one toast shows.
        if (TextUtils.isEmpty(phoneInput.getText()) || !PermissionUtils.isMobilePhone(phoneInput.getText().toString())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_mobile_phone);
        } else if (TextUtils.isEmpty(passwordInput.getText()) || passwordInput.getText().toString().length() < 5 || passwordInput.getText().toString().length() > 12) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_password);
        } else {
            success = true;
        }
        return success;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_login;
    }

    @Override
    protected View getAnimatedView() {
        return layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout = findViewById(R.id.layout_linear);
        phoneInput = (EditText) findViewById(R.id.ids_phone);
        passwordInput = (EditText) findViewById(R.id.ids_pwd);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new ForgetPasswordClickListener(this));
        findViewById(R.id.ids_login).setOnClickListener(new LoginClickListener(this));
    }
}
