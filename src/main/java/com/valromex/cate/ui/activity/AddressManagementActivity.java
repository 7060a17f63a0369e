package com.valromex.cate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.Address;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.ui.listing.AddressAdapter;

import retrofit.Callback;

/**
 * Address list: add and edit open AddressAddedActivity (request codes 10 and 11), which answers
 * with result code 999; delete asks for confirmation first.
 */
public class AddressManagementActivity extends BaseActivity {

    private View.OnClickListener clickListener = new AddressManageClickListener(this);

    AddressAdapter adapter = new AddressAdapter(clickListener);
    /* non-null while the list request is in flight */
    Callback listRequest;
    /* non-null while a delete or set-default request is in flight */
    Callback operationRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_address_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.address_management);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.tv_added_address).setOnClickListener(clickListener);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The dialog is shown and listRequest is set before the call, so the callback always finds
        // both.
        showDefaultDialog(false);
        listRequest = new AddressListCallback(this);
        ShopApi.addressList(listRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example a cancelled screen, leaves the list alone.
        if (resultCode == 999) {
            if (requestCode == 10 && data != null) {
                // A new address comes back with its server id and goes to the top of the list.
                adapter.addItem((Address) data.getSerializableExtra("AddressInfo"));
            } else if (requestCode == 11) {
                // An edit changed the listed address object in place.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This only asks. The delete itself is sent by ConfirmDeleteListener through operateAddress.
     */
    void showDeleteDialog(int position) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_delete_address)
                .setPositiveButton(R.string.confirm, new ConfirmDeleteListener(this, position))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                .show();
    }

    /**
     * Mode 2 deletes the address at the position, mode 3 makes it the default; the server's
     * answer is applied by AddressOperationCallback. One request at a time.
     */
    void operateAddress(int mode, int position) {
        Address address = adapter.getAddress(position);
        // A null address or a request already in flight sends nothing and shows no prompt.
        if (operationRequest == null && address != null) {
            showDefaultDialog(false);
            operationRequest = new AddressOperationCallback(this, mode, position);
            // Delete and set-default send only the id, while add and edit send the whole address.
            ShopApi.editAddress(mode, address.id, operationRequest);
        }
    }
}
