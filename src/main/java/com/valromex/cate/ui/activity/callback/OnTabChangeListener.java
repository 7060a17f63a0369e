package com.valromex.cate.ui.activity.callback;

/**
 * Callback set through addResultListener on the main and the pictorial detail activities.
 */
public interface OnTabChangeListener {
    void  onResult(Object o);
}
