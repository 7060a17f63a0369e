/*
 * Builds an alert dialog whose whole content is one inflated layout driven by a shared builder: an
 * optional title taken from its message, a choice list, and up to two buttons. Each part is shown
 * only when the builder supplies what it needs. Clicks go to small listener classes that read the
 * same builder back through this dialog.
 */
package com.valromex.cate.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.valromex.cate.R;

public class OptionsDialog extends AlertDialog {
    private TextView titleView;
    /**
     * Shared with the click listeners, which read callbacks from it and write the updated checked
     * index back into it.
     */
    DialogBuilder params;

    public OptionsDialog(Context context, DialogBuilder builder) {
        super(context, 0);
        this.params = builder;

        // Called before setView so the window has no platform title bar; the title lives in the
        // inflated layout. Outside touches never cancel, while back-key cancelling follows
        // builder.cancelable.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(builder.cancelable);

        setView(buildContentView());
    }

    private View buildContentView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_list, null, false);
        this.titleView = (TextView) layout.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(params.message)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(params.message);
            this.titleView.setVisibility(View.VISIBLE);
        }

        ListView listView = (ListView) layout.findViewById(R.id.recycler_view);
        // The list needs both items and a click listener. If either is null, the list is hidden
        // and no adapter is created.
        if (params.items == null || params.onItemClickListener == null) {
            listView.setVisibility(View.GONE);
        } else {
            ChoiceListAdapter adapter = new ChoiceListAdapter(this, params.items, params.checkedIndex);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OptionItemClickListener(this));
        }

        View buttonLayout = layout.findViewById(R.id.layout_linear);

        // The button row is only forced visible here. With neither listener set, it keeps the
        // layout's own visibility.
        if (params.onPositiveListener != null || params.onNegativeListener != null) {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // The confirm button depends on onPositiveListener, not onItemClickListener;
        // onItemClickListener drives the list instead.
        if (params.onPositiveListener != null) {
            TextView button = (TextView) buttonLayout.findViewById(R.id.tv_confirm);
            // An empty or null text keeps the label defined in the layout.
            if (!TextUtils.isEmpty(params.positiveText)) {
                button.setText(params.positiveText);
            }
            button.setOnClickListener(new PositiveButtonClickListener(this));
            button.setVisibility(View.VISIBLE);
        }

        if (params.onNegativeListener != null) {
            TextView button = (TextView) buttonLayout.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(params.negativeText)) {
                button.setText(params.negativeText);
            }
            button.setOnClickListener(new NegativeButtonClickListener(this));
            button.setVisibility(View.VISIBLE);
        }

        return layout;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the custom title view, not the window title. Its visibility is left as it
        // is, so a title hidden because the message was empty stays hidden.
        titleView.setText(title);
    }
}
