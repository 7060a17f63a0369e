/*
 * Confirmation screen shown after a booking: it reads the IntModelResponse cached under key 20 and
 * shows its message, if any. All three buttons share one click listener.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.rest.response.IntModelResponse;
import com.valromex.cate.util.CommonUtil;

public class ReservationFinishActivity extends BaseActivity {
    IntModelResponse order;
    private View.OnClickListener clickListener = new ReservationFinishClickListener(
            this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_reservation_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tvTopTitle))
                .setText(R.string.prompt_check_pending);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.tv_order_desc).setOnClickListener(clickListener);
        findViewById(R.id.tv_back_pagehome)
                .setOnClickListener(clickListener);
        // When nothing is cached under 20, the prompt text keeps its layout default.
        order = (IntModelResponse) CommonUtil.takeCached(20);
        if (order != null)
            ((TextView) findViewById(R.id.tv_prompt_message))
                    .setText(order.message);
    }
}
