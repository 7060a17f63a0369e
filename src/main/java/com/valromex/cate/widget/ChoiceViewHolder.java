/*
 * Holds the row TextView that ChoiceListAdapter caches in each recycled row's tag.
 */
package com.valromex.cate.widget;

import android.widget.TextView;

class ChoiceViewHolder {

    public TextView textView;

    final ChoiceListAdapter owner;

    ChoiceViewHolder(ChoiceListAdapter owner) {
        this.owner = owner;
    }

}
