/*
 * Holds a list of Address entries for a RecyclerView and builds AddressViewHolder rows, which read
 * their data back through getAddress and send taps to the listener given to the constructor.
 * Adding an entry puts it at the front and makes it the only default. Removing the default entry
 * passes the flag to whichever entry is then first. Every change calls notifyDataSetChanged, so
 * all rows rebind.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.model.Address;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter {
	private ArrayList<Address> items = new ArrayList<Address>();

	View.OnClickListener clickListener;

	public AddressAdapter(View.OnClickListener listener) {
		super();
		// Stable ids come from getItemId, which returns each Address's hashCode.
		setHasStableIds(true);
		clickListener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindHolder((AddressViewHolder)viewHolder, i);
	}

	public AddressViewHolder createHolder(ViewGroup viewGroup, int i) {
		return new AddressViewHolder(this, 
				LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.recyclerview_item_address, null));
	}

	public void bindHolder(AddressViewHolder holder, int position) {
		holder.bindAddress(position);
	}

	public Address getAddress(int i) {
		// Only the upper bound is checked: an index at or past the end gives null instead of
		// throwing.
		return items.size() > i ? items.get(i) : null;
	}

	public void setItems(ArrayList<Address> addresses) {
		// A null list leaves the current entries in place rather than emptying the adapter.
		if (addresses != null) {
			items.clear();
			items.addAll(addresses);
			notifyDataSetChanged();
		}
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).hashCode();
	}

	public void addItem(Address address) {
		if (address != null) {
			items.add(0, address);
			// setDefault(0) flags the new front entry, clears the flag on every other entry and
			// notifies the view.
			setDefault(0);
		}
	}

	public void removeAt(int position) {
		if (items.size() > position) {
			Address address = items.remove(position);
			// Example: removing the default at index 2 of four entries leaves three, and the one
			// now at index 0 becomes the default.
			if (address.isDefault() && items.size() > 0) {
				items.get(0).setIsDefault(1);
			}
			notifyDataSetChanged();
		}
	}

	public void setDefault(int index) {
		int count = items.size();
		for (int i = 0; i < count; i++) {
			items.get(i).setIsDefault(index == i ? 1 : 0);
		}
		notifyDataSetChanged();
	}
}
