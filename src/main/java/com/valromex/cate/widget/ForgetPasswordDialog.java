/*
 * Animated dialog for resetting a password by phone: the user requests a security code, then
 * enters it and taps next. GetCodeClickListener sends the request, and GetCodeCallback stores the
 * returned value and phone and starts a 59 s countdown. CountdownHandlerCallback advances that
 * countdown through updateCountdown. NextStepClickListener calls validateInput, which compares the
 * MD5 hex of the typed code with the stored value, before it passes the click on. codeCallback is
 * non-null only while a request is in flight.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class ForgetPasswordDialog extends BaseAnimatedDialog {

    private View layout;
    /**
     * releaseHandler sets this to null, so any code that posts to it must check for null first.
     */
    Handler countdownHandler = new Handler(new CountdownHandlerCallback(this));
    EditText phoneInput;
    /**
     * The value returned by the code request; it is empty while a new request is pending.
     */
    String securityCode;
    String phone;
    private TextView codeButton;
    private EditText securityCodeInput;

    /**
     * Each byte becomes two lowercase hex digits, zero-padded, so byte 0x0a gives "0a" rather than
     * "a", and a 16-byte digest gives 32 characters. An encoding or algorithm error gives an empty
     * string.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(message.getBytes("UTF-8"));
            if (null != digest) {
                StringBuilder builder = new StringBuilder(2 * digest.length);
                for (byte b : digest) {
                    if ((b & 0xFF) < 0x10) builder.append("0");
                    builder.append(Integer.toHexString(b & 0xFF));
                }
                return builder.toString();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public ForgetPasswordDialog(Context context) {
        super(context);
    }

    /**
     * A count of 0 or more disables the button and shows the seconds left; a negative count
     * restores the enabled request state.
     */
    void updateCountdown(int remain) {
        if (remain >= 0) {
            codeButton.setEnabled(false);
            codeButton.setText(getContext().getString(R.string.security_afresh_get, remain));
            codeButton.setBackgroundResource(R.drawable.shape_abs_rectangle_solid5_corners6);
        } else {
            codeButton.setEnabled(true);
            codeButton.setText(R.string.security_code_get);
            codeButton.setBackgroundResource(R.drawable.shape_abs_rectangle_solid6_corners6);
        }
    }

    Callback codeCallback;

    /**
     * The checks run in order and the first failure shows its toast: a valid mobile phone first,
     * then both a typed code and a received code, then a case-insensitive hash match.
     */
    final boolean validateInput() {
        boolean success = false;
        if (TextUtils.isEmpty(phoneInput.getText()) || !PermissionUtils.isMobilePhone(phoneInput.getText().toString()))
            CommonUtil.showToast(getContext(), R.string.prompt_valid_mobile_phone);
        else if (TextUtils.isEmpty(securityCodeInput.getText()) || TextUtils.isEmpty(securityCode))
            CommonUtil.showToast(getContext(), R.string.prompt_valid_security_code);
        else if(!securityCode.equalsIgnoreCase(md5Hex(securityCodeInput.getText().toString())))
            CommonUtil.showToast(getContext(), R.string.prompt_valid_security_code);
        else
            success = true;
        return success;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_forget_pwd;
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
        securityCodeInput = (EditText) findViewById(R.id.edit_security_code);
        codeButton = (TextView) findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(new GetCodeClickListener(this));
        findViewById(R.id.tv_next_step).setOnClickListener(new NextStepClickListener(this));
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Drops pending countdown steps and the handler itself, so a code response that arrives later
     * skips the countdown.
     */
    public void releaseHandler() {
        countdownHandler.removeMessages(0);
        countdownHandler = null;
    }
}
