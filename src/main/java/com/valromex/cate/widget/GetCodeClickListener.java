/*
 * Sends a security-code request for the phone typed in ForgetPasswordDialog.
 */
package com.valromex.cate.widget;

import android.text.TextUtils;
import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.AccountApi;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;

class GetCodeClickListener implements View.OnClickListener {

	final ForgetPasswordDialog owner;

	GetCodeClickListener(ForgetPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        // Sends only when no request is in flight and no code is held for the typed phone, meaning
        // the stored phone or code is empty or the field differs from the stored phone. Tapping
        // again for the same number does nothing.
        if (null == owner.codeCallback && (TextUtils.isEmpty(owner.phone) || TextUtils.isEmpty(owner.securityCode)
				|| !owner.phoneInput.getText().toString().equals(owner.phone))) {
			if (TextUtils.isEmpty(owner.phoneInput.getText()) || !PermissionUtils.isMobilePhone(owner.phoneInput.getText().toString())) {
                CommonUtil.showToast(owner.getContext(), R.string.prompt_valid_mobile_phone);
            } else {
                // Clears the old pair first so that validateInput fails until the new code
                // arrives.
                owner.phone = owner.securityCode = "";
                owner.notifyHost(R.string.please_wait);

                owner.codeCallback = new GetCodeCallback(this);
                AccountApi.requestSecurityCode(owner.phoneInput.getText().toString(), owner.codeCallback);
            }
		}
	}

}
