/*
 * Callback that takes a dialog and an int, used for the positive button.
 */
package com.valromex.cate.widget;

import android.content.DialogInterface;

/**
 * 选择按钮点击事件
 */
public interface OnItemSelectListener {

    public void onItemSelect(DialogInterface dialog, int which);
}
