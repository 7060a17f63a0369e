/*
 * Registration dialog holding the phone, security-code and password inputs. The get-code and
 * register buttons each go to their own listener, which validates the input, fires a request and
 * stores its callback here.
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

/**
 * 注册对话框
 */
public class RegisterDialog extends BaseAnimatedDialog {

    /**
     * Set in initViews, so getAnimatedView returns null before that runs.
     */
    private View frameView;
    EditText phoneInput;
    EditText securityCodeInput;
    EditText passwordInput;
    /**
     * Each is non-null only while its request is pending. They are separate fields, so fetching a
     * code does not block registering.
     */
    Callback codeCallback;
    Callback registerCallback;

    public RegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_register;
    }

    @Override
    protected View getAnimatedView() {
        return frameView;
    }

    @Override
    protected void initViews() {
        super.initViews();

        frameView = findViewById(R.id.layout_frame);
        phoneInput = (EditText) findViewById(R.id.ids_phone);
        securityCodeInput = (EditText) findViewById(R.id.edit_security_code);
        passwordInput = (EditText) findViewById(R.id.ids_pwd);

        findViewById(R.id.tv_get_code).setOnClickListener(new RegisterGetCodeClickListener(this));
        findViewById(R.id.ids_register).setOnClickListener(new RegisterClickListener(this));
    }

    final boolean validateInput() {
        boolean valid = false;
        // Checks run in the order phone, code, then password, and only the first failure is
        // toasted.
        if (TextUtils.isEmpty(phoneInput.getText()) ||
                !PermissionUtils.isMobilePhone(phoneInput.getText().toString())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_mobile_phone);

        } else if (TextUtils.isEmpty(securityCodeInput.getText())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_security_code);

        } else if (TextUtils.isEmpty(passwordInput.getText()) ||
                passwordInput.getText().toString().length() < 5 ||
                passwordInput.getText().toString().length() > 12) {
            // Reached for an empty password or a length outside 5 to 12 characters inclusive: 4
            // fails, 5 and 12 pass, and 13 fails.
            CommonUtil.showToast(getContext(), R.string.prompt_valid_password);
        } else {
            valid = true;
        }
        return valid;
    }
}
