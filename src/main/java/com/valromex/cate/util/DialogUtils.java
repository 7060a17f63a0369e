/*
 * Builds and immediately shows a loading dialog that touches outside cannot dismiss, with an
 * optional message, and returns it so the caller can dismiss it later.
 */
package com.valromex.cate.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;

public class DialogUtils {
    public static Dialog createLoadingDialog(Context ctx, String msg, boolean cancelable) {
        AppCompatDialog progressDlg = new AppCompatDialog(ctx, R.style.dialog);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setContentView(R.layout.dialog_loading);
        // The back key is blocked unless cancelable is true; touches outside never cancel.
        progressDlg.setOnKeyListener(new BackKeyBlocker(cancelable));
        // A null or empty message leaves the text view untouched; the view lookup only works after
        // setContentView has run.
        if (!TextUtils.isEmpty(msg)) {
            TextView content = (TextView) progressDlg.findViewById(R.id.process_content);
            content.setText(msg);
            content.setVisibility(View.VISIBLE);
        }

        progressDlg.show();
        return progressDlg;
    }
}
