/*
 * Shows one reservation order. The id comes from CommonUtil.takeCachedOr(1, -1), and
 * ShopApi.reservationOrder fetches the order through ReservationDescCallback. bindOrder copies the
 * order into the views. showCancelDialog asks for confirmation before the cancel listener acts.
 * order is never assigned in this class, so bindOrder and showCancelDialog depend on code outside
 * it filling that field first.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.OrderInfo;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.ReservationOrderResponse;
import com.valromex.cate.rest.response.ReservationStatusResponse;
import com.valromex.cate.util.CommonUtil;

import retrofit.Callback;

public class ReservationDescActivity extends BaseActivity {
    private TextView storeNameView, addressView, peopleView, adsNameView,
            phoneView, timeView, leaveMsgView;
    /**
     * Package-visible, unlike the other views, so code outside this class can update the status
     * text.
     */
    TextView statusView;
    private View.OnClickListener clickListener = new ReservationDescClickListener(
            this);
    int orderId;
    OrderInfo order;

    Callback<ReservationOrderResponse> orderCallback;
    Callback<ReservationStatusResponse> cancelCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_reservation_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id (-1) or an id of 0 closes the screen without binding views or loading the
        // order.
        orderId = (Integer) CommonUtil.takeCachedOr(1, -1);
        if (orderId <= 0)
            finish();
        else {
            initViews();
            loadOrder();
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tvTopTitle))
                .setText(R.string.prompt_check_pending);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        addressView = (TextView) findViewById(R.id.tv_ads_address);
        peopleView = (TextView) findViewById(R.id.tv_num_people);
        adsNameView = (TextView) findViewById(R.id.tv_ads_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        timeView = (TextView) findViewById(R.id.tv_time);
        statusView = (TextView) findViewById(R.id.tv_status);
        leaveMsgView = (TextView) findViewById(R.id.et_leave_msg);
    }

    /**
     * Does nothing until order is set. Party size goes through format_person, the same format the
     * booking form uses.
     */
    final void bindOrder() {
        if (order != null) {
            storeNameView.setText(order.merchantName);
            addressView.setText(order.address);
            peopleView.setText(getString(R.string.format_person,
                    order.userNum));
            adsNameView.setText(order.name);
            phoneView.setText(order.tel);
            timeView.setText(order.time);
            statusView.setText(order.statusText);
            leaveMsgView.setText(order.note);
        }
    }

    /**
     * A set orderCallback stops a second request from starting while one is in use.
     */
    private void loadOrder() {
        if (orderCallback == null) {
            showLoadingDialog();
            orderCallback = new ReservationDescCallback(this);
            ShopApi.reservationOrder(orderId, orderCallback);
        }
    }

    /**
     * Opens only after the order has loaded and while no cancel request is in flight. Confirm goes
     * to ReservationCancelConfirmListener and cancel to the dismiss listener.
     */
    final void showCancelDialog() {
        if (cancelCallback == null && order != null) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    this);
            builder.setTitle(R.string.format_cancel_order)
                    .setPositiveButton(R.string.confirm,
                            new ReservationCancelConfirmListener(this))
                    .setNegativeButton(R.string.cancel,
                            new ReservationDescDismissListener(this)).show();
        }
    }

}
