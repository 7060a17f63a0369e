/*
 * Turns taps on the register and login buttons into handler messages whose what values are the
 * fragment's state constants.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;

import com.valromex.cate.R;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ids_register:
                // Posting the message means the dialog is opened later by LoginHandlerCallback,
                // after this click has returned.
                fragment.handler.sendEmptyMessage(fragment.STATE_REGISTER);
                break;
            case R.id.ids_login:
                fragment.handler.sendEmptyMessage(fragment.STATE_LOGIN);
                break;
        }
    }
}
