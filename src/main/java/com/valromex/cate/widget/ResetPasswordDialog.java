/*
 * Password-reset dialog for a phone number fixed at construction. It collects a new password and
 * its confirmation, and hands submission to a click listener that reads these fields.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;

/**
 * 重置密码
 */
public class ResetPasswordDialog extends BaseAnimatedDialog {

    private View contentView;
    EditText passwordInput;
    EditText confirmInput;
    String phone;
    /**
     * Non-null only while a reset request is pending.
     */
    Callback resetCallback;

    public ResetPasswordDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_reset_pwd;
    }

    @Override
    protected View getAnimatedView() {
        return contentView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The animated view is null until this runs.
        contentView = findViewById(R.id.layout_linear);
        passwordInput = (EditText) findViewById(R.id.ids_pwd);
        confirmInput = (EditText) findViewById(R.id.et_reset_pwd);

        // 监听
        findViewById(R.id.ids_submit).setOnClickListener(new ResetClickListener(this));
    }

    final boolean validateInput() {
        boolean valid = false;
        // Both fields must be non-empty and equal, with no length limit, unlike registration. Both
        // fields empty gives the first message; "abc" against "abd" gives the mismatch message.
        if (TextUtils.isEmpty(passwordInput.getText())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_password);
        } else if (TextUtils.isEmpty(confirmInput.getText())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_password);
        } else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
            CommonUtil.showToast(getContext(), R.string.prompt_valid_password_inconformity);
        } else {
            valid = true;
        }
        return valid;
    }
}
