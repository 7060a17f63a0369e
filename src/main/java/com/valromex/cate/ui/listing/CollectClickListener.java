/*
 * Handles clicks in the merchant collection list. A row click reports the merchant to the
 * adapter's selectionListener. A checkbox click toggles that merchant's id in the adapter's shared
 * selectedIds set, updates the checkbox's selected state, and reports the new aggregate state from
 * getCheckState.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;
import com.valromex.cate.model.MerchantBanner;

class CollectClickListener implements View.OnClickListener {
	final MerchantCollectAdapter adapter;

	CollectClickListener(MerchantCollectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_linear: {
			// The position comes from the tag that CollectViewHolder.bind stores on the row under
			// this same id, so the two tag keys must match.
			int position = (Integer) v.getTag(R.id.layout_linear);
			if (adapter.selectionListener != null) {
				adapter.selectionListener.onItemClick(adapter.getItem(position), position);
			}
		}
			break;
		case R.id.iv_checkbox: {
			int position = (Integer) v.getTag(R.id.iv_checkbox);
			MerchantBanner merchant = adapter.getItem(position);
			if (merchant != null) {
				// selectedIds works as a set keyed by merchant id with a placeholder value of 0,
				// so a null lookup means the merchant is unchecked.
				if (adapter.selectedIds.get(merchant.id) == null) {
					// put the new checked item to selection
					adapter.selectedIds.put(merchant.id, 0);
					v.setSelected(true);
				} else {
					adapter.selectedIds.remove(merchant.id);
					v.setSelected(false);
				}
				if (adapter.selectionListener != null) {
					adapter.selectionListener.onSelectionChanged(adapter.getCheckState());
				}
			}
		}
			break;
		}
	}
}
