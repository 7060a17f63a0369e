/*
 * Callback that receives the clicked view when a dialog reports a confirmation.
 */
package com.valromex.cate.widget;

import android.view.View;

public interface OnConfirmListener {
    /**
     * 点击确定时回调
     */
    public void onConfirm(View view);
}
