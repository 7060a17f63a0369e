/*
 * Collects the message, items, listeners, cancelable flag, checked index and theme for an options
 * dialog. Its chained setters each return this, and the fields are package-visible so other
 * classes in this package can read them directly.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.content.res.Resources;

public class DialogBuilder {
    CharSequence message;
    CharSequence negativeText;
    CharSequence positiveText;
    CharSequence[] items;
    boolean cancelable;

    OnThreeArgButtonListener onItemClickListener;
    OnButtonClickListener onNegativeListener;
    OnItemSelectListener onPositiveListener;

    /**
     * -1 means no item is checked, since list positions start at 0.
     */
    int checkedIndex = -1;

    private Context context;
    int theme;

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    private Resources getResources() {
        return context.getResources();
    }

    /**
     * Resolves the string right away through the context's resources, so the context passed to the
     * constructor must be non-null.
     */
    public DialogBuilder setMessageRes(int messageRes) {
        message = getResources().getString(messageRes);
        return this;
    }

    public DialogBuilder setItemClickListener(OnThreeArgButtonListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
        return this;
    }

    public DialogBuilder setNegativeListener(OnButtonClickListener negativeListener) {
        this.onNegativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setItems(CharSequence[] items) {
        this.items = items;
        return this;
    }

    public DialogBuilder setItemsRes(int itemsRes) {
        // Like setMessageRes, this resolves the array at once and replaces any items set before.
        items = getResources().getStringArray(itemsRes);
        return this;
    }
}
