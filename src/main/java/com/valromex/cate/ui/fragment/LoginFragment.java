/*
 * Drives the login landing screen through a single Handler. Button taps post state messages to it,
 * and LoginHandlerCallback opens the matching dialog. Dialog listeners record the next step in
 * pendingState before a dialog closes, and its dismiss listener posts the follow-up message after
 * a delay. This chains login to forgot-password and forgot-password to the reset notice.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.widget.ForgetPasswordDialog;
import com.valromex.cate.widget.LoginDialog;
import com.valromex.cate.widget.RegisterDialog;
import com.valromex.cate.widget.ResetPasswordDialog;

public class LoginFragment extends BaseFragment {

    private MainHomeFragmentActivity activity;
    /**
     * Shared by both buttons; LoginClickListener tells them apart by view id.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * LoginHandlerCallback matches the literal values 1 to 4, so changing these numbers means
     * changing it too; STATE_NONE matches no handler case.
     */
    public final int STATE_NONE = -999, STATE_LOGIN = 1, STATE_REGISTER = 2, STATE_FORGET_PWD = 3, STATE_NEXT_STEP = 4;

    /**
     * Written by the dialog click listeners and read, then reset to STATE_NONE, by the dismiss
     * listeners.
     */
    int pendingState = STATE_NONE;

    /**
     * Created with the fragment, so it is tied to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(new LoginHandlerCallback(this));

    private View setupViews(View view) {
        activity = (MainHomeFragmentActivity) getActivity();
        view.findViewById(R.id.ids_register).setOnClickListener(clickListener);
        view.findViewById(R.id.ids_login).setOnClickListener(clickListener);
        return view;
    }

    /** lets the handler callback reach the private notice method */
    static void showResetNotice(LoginFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /** show the reset password notice */
    private void showMessage(String message) {
        ResetPasswordDialog dialog = new ResetPasswordDialog(activity, message);
        dialog.show();
    }

    /** show register dialog */
    final void showRegisterDialog() {
        RegisterDialog dialog = new RegisterDialog(activity);
        dialog.show();
    }

    /** show login dialog */
    final void showLoginDialog() {
        LoginDialog dialog = new LoginDialog(activity);
        // The click listener records the forgot-password request, and the dismiss listener acts on
        // it once the dialog has closed.
        dialog.setOnConfirmListener(new LoginDialogClickListener(this, dialog));
        dialog.setOnDismissListener(new LoginDialogDismissListener(this));
        dialog.show();
    }

    /** show forget password dialog */
    final void showForgetPasswordDialog() {
        ForgetPasswordDialog dialog = new ForgetPasswordDialog(activity);
        // The next-step tap records STATE_NEXT_STEP, and on dismiss the entered phone is posted so
        // the handler can show the reset notice with it.
        dialog.setOnConfirmListener(new RegisterDialogClickListener(this, dialog));
        dialog.setOnDismissListener(new RegisterDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_login_front, container, false);
        return setupViews(view);
    }
}
