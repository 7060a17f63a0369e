/*
 * Binds one address row from the owning adapter's entry: name, phone, full address, and a checked
 * label that shows the default text only for the default address. The row position is stored as a
 * tag on the checked, edit and delete views, each keyed by that view's own id. This lets the
 * adapter's single shared click listener tell both the row and the action from the tapped view.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.Address;

class AddressViewHolder extends RecyclerView.ViewHolder {
	final AddressAdapter owner;
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	TextView checkedView;
	TextView editView;
	TextView deleteView;

	public AddressViewHolder(AddressAdapter adapter, View view) {
		super(view);
		owner = adapter;
		nameView = (TextView)view.findViewById(R.id.tv_ads_name);
		phoneView = (TextView)view.findViewById(R.id.tv_ads_phone);
		addressView = (TextView)view.findViewById(R.id.tv_ads_address);
		checkedView = (TextView)view.findViewById(R.id.tv_checked);
		editView = (TextView)view.findViewById(R.id.tv_edit);
		deleteView = (TextView)view.findViewById(R.id.tv_delete);
	}

	public void bindAddress(int i) {
		Address address = owner.getAddress(i);
		// A position past the end yields null, and the row keeps whatever it showed before.
		if (address != null) {
			nameView.setText(address.name);
			phoneView.setText(address.phone);
			addressView.setText(address.getFullAddress());
			if (address.isDefault()) {
				checkedView.setText(R.string.default_);
				checkedView.setSelected(true);
			} else {
				// The label is cleared explicitly because a recycled holder may still show the
				// default text from another row.
				checkedView.setText("");
				checkedView.setSelected(false);
			}
			checkedView.setTag(R.id.tv_checked, Integer.valueOf(i));
			checkedView.setOnClickListener(owner.clickListener);
			editView.setTag(R.id.tv_edit, Integer.valueOf(i));
			editView.setOnClickListener(owner.clickListener);
			deleteView.setTag(R.id.tv_delete, Integer.valueOf(i));
			deleteView.setOnClickListener(owner.clickListener);
		}
	}

}
