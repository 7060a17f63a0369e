package com.valromex.cate.ui.activity.callback;

/**
 * Callback set through setResultListener on the main and the pictorial detail activities.
 */
public interface OnTabChangeListener {
    void  onResult(Object o);
}
