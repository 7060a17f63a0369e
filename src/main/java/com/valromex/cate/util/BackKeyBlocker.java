/*
 * A dialog key listener that swallows the back key when the dialog is not cancelable, and leaves
 * every other key to default handling.
 */
package com.valromex.cate.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    final boolean cancelable;

    BackKeyBlocker(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return !cancelable && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
