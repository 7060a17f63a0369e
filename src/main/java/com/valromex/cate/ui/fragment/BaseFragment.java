/*
 * Base for the app's fragments: it keeps one progress dialog at a time in progressDialog, routes
 * screen launches through the hosting BaseActivity's startPageWithOptions, and checkLogin sends a
 * logged-out user to LoginFrontActivity before the caller goes on. The lifecycle overrides only
 * log the fragment's class name.
 */
package com.valromex.cate.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valromex.cate.user.UserManager;
import com.valromex.cate.ui.activity.LoginFrontActivity;
import com.valromex.cate.util.DialogUtils;
import com.valromex.cate.util.LogUtil;

public class BaseFragment extends Fragment {
	private final String logTag = getClass().getSimpleName();
	public Dialog progressDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.logInfo(logTag + "-> onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.logInfo(logTag + "-> onDestroy");
	}


	public Dialog showProgress() {
		return showProgress("", true);
	}

	public Dialog showProgress(int stringID) {
		return showProgress(getString(stringID), true);
	}

	public Dialog showProgress(int stringID, boolean cancelable) {
		return showProgress(getString(stringID), cancelable);
	}

	/**
	 * Dismisses and nulls any open dialog first, so the null check always passes and each call
	 * builds a fresh dialog for the current message, which the caller gets back.
	 */
	public Dialog showProgress(String message, boolean cancelable) {
		dismissProgress();
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(getActivity(), message, cancelable);
		}
		return progressDialog;
	}

	public Dialog showProgress(boolean cancelable) {
		return showProgress("", cancelable);
	}

	public void startActivity(Class<?> cls) {
		// Plain launches pass request code 0 and flag 4, and leave this screen open.
		startActivity(cls, null, 0, false, (byte) 4);
	}

	public void startActivity(Class<?> cls, byte startFlag) {
		startActivity(cls, null, 0, false, startFlag);
	}

	public void startActivityForResult(Class<?> cls, int requestCode) {
		startActivity(cls, null, requestCode, false, (byte) 4);
	}


	/**
	 * Does nothing when cls is null or the fragment is detached and getActivity returns null; the
	 * host must be a BaseActivity or the cast throws ClassCastException.
	 */
	public void startActivity(Class<?> cls, Bundle bundle, int requestCode, boolean finishCurrent, byte startFlag) {
		BaseActivity baseActivity = (BaseActivity) getActivity();
		if (cls != null && baseActivity != null) {
			baseActivity.startPageWithOptions(cls, bundle, requestCode, finishCurrent, startFlag);
		}
	}

	public void dismissProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Returns false after launching the login screen with flag 2, so a caller can drop the action
	 * that needed a user.
	 */
	public boolean checkLogin() {
		if (!UserManager.getInstance().isLoggedIn()) {
			startActivity(LoginFrontActivity.class, (byte) 2);
			return false;
		}

		return true;
	}


}
