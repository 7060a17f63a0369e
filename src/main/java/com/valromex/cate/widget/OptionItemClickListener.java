/*
 * Reports a tapped row index to the builder's item listener, then moves the check mark and records
 * the new index in the shared builder.
 */
package com.valromex.cate.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes list taps to the builder's onItemClickListener and moves the check mark in single-choice
 * mode.
 */
class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final OptionsDialog dialog;

    OptionItemClickListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.params.onItemClickListener != null) {
            dialog.params.onItemClickListener.onButtonClick(dialog, position, dialog.params.theme);
        }

        // INVALID_POSITION (-1) means no single-choice state is kept. Otherwise, with a checked
        // index of 2 and a tap on row 4, the mark moves to 4. The listener above still sees the
        // old index in params.
        if (AdapterView.INVALID_POSITION != dialog.params.checkedIndex) {
            ChoiceListAdapter adapter = (ChoiceListAdapter) parent.getAdapter();
            adapter.setCheckedIndex(position);
            dialog.params.checkedIndex = position;
        }

    }
}
