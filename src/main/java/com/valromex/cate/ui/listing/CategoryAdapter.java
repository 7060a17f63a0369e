/*
 * Shows goods groups as a menu with exactly one highlighted row, whose index is held in selected.
 * Rows are MerchantMenuViewHolder instances that all share one MerchantMenuClickListener. That
 * listener calls selectPosition and forwards the group to the ItemClickCallback only when the
 * selection actually changed. Because selected starts at 0, the first row is highlighted before
 * any tap.
 */
package com.valromex.cate.ui.listing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsGroup;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {
  private ArrayList<GoodsGroup> items = new ArrayList<GoodsGroup>();

  ItemClickCallback listener;
  View.OnClickListener clickListener;
  /**
   * Index of the highlighted row, read by each holder while binding.
   */
  int selected;

  public CategoryAdapter() {
    super();
    clickListener = new MerchantMenuClickListener(this);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
    return createHolder(viewgroup, i);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
    bindHolder((MerchantMenuViewHolder)viewholder, i);
  }

  /**
   * Returns true only when the selection moves, so tapping the already highlighted row neither
   * rebinds nor fires the callback.
   */
  boolean selectPosition(int i) {
    boolean flag;
    if (selected != i) {
      selected = i;
      notifyDataSetChanged();
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }

  public MerchantMenuViewHolder createHolder(ViewGroup viewgroup, int i) {
    return new MerchantMenuViewHolder(
        this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.recyclerview_item_merchant_menu, null));
  }

  public void bindHolder(MerchantMenuViewHolder holder, int position) {
    holder.bindItem(position);
  }

  public void setItemClickListener(ItemClickCallback<GoodsGroup> listener) {
    this.listener = listener;
  }

  public GoodsGroup getItem(int i) {
    // Gives null for an index at or past the end.
    return items.size() > i ? items.get(i) : null;
  }

  public void setItems(ArrayList<GoodsGroup> groups) {
    // Unlike AddressAdapter.setItems, a null list empties this adapter.
    items.clear();
    if (groups != null) {
      items.addAll(groups);
    }
    notifyDataSetChanged();
  }
}
