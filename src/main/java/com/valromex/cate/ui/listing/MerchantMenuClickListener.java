/*
 * Shared click handler for category rows: it reads the row position that the holder stored on the
 * name view under tv_ads_name, selects that row, and informs the callback only when the selection
 * changed.
 */
package com.valromex.cate.ui.listing;

import android.view.View;

import com.valromex.cate.R;

class MerchantMenuClickListener implements View.OnClickListener {
  final CategoryAdapter owner;

  MerchantMenuClickListener(CategoryAdapter adapter) {
    super();
    owner = adapter;
  }

  @Override
  public void onClick(View view) {
    int i = ((Integer)view.getTag(R.id.tv_ads_name)).intValue();

    if (owner.selectPosition(i) && owner.listener != null) {
      owner.listener.onItemClick(owner.getItem(i), i);
    }
  }
}
