/*
 * Binds one category row: the group's type becomes the label, and the name view gets the row
 * position tag and the adapter's shared click listener. The row is then styled as selected or
 * unselected by comparing its position with the adapter's selected index.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsGroup;

class MerchantMenuViewHolder extends RecyclerView.ViewHolder {
  TextView nameView;
  final CategoryAdapter owner;
  View markView;
  View lineView;

  public MerchantMenuViewHolder(CategoryAdapter adapter, View view) {
    super(view);
    owner = adapter;
    nameView = (TextView)view.findViewById(R.id.tv_ads_name);
    markView = view.findViewById(R.id.view_mark);
    lineView = view.findViewById(R.id.view_line);
  }

  public void bindItem(int position) {
    GoodsGroup groupItem = owner.getItem(position);

    if (groupItem != null) {
      nameView.setText(groupItem.type);
      // This tag key must match the one MerchantMenuClickListener reads, or the click handler
      // finds no position.
      nameView.setTag(R.id.tv_ads_name, Integer.valueOf(position));
      nameView.setOnClickListener(owner.clickListener);
    }

    // Styling runs even when no group was found, so a recycled row is always reset: the selected
    // row shows the mark, hides the divider line and uses oneColor; the others do the reverse with
    // sevenColor.
    if (owner.selected == position) {
      markView.setVisibility(View.VISIBLE);
      lineView.setVisibility(View.GONE);
      itemView.setBackgroundResource(R.color.oneColor);
    } else {
      markView.setVisibility(View.GONE);
      lineView.setVisibility(View.VISIBLE);
      itemView.setBackgroundResource(R.color.sevenColor);
    }
  }
}
