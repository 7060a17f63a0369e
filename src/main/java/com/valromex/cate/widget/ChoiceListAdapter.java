/*
 * Backs OptionsDialog's single-choice list. Each row is a TextView that shows one item, and only
 * the row at checkedIndex has a check drawable on its right. setCheckedIndex moves the mark and
 * refreshes the rows; rows are recycled through a ChoiceViewHolder kept in each view's tag.
 */
package com.valromex.cate.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valromex.cate.R;

public class ChoiceListAdapter extends BaseAdapter {
    final OptionsDialog owner;
    private CharSequence[] items;
    private int checkedIndex;

    public ChoiceListAdapter(OptionsDialog owner, CharSequence[] items, int checkedIndex) {
        this.owner = owner;
        this.items = items;
        this.checkedIndex = checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public CharSequence getItemText(int position) {
        // A null array, or a position at or past the end, gives null; for example, position 3 of a
        // three-item array.
        return (null != items && items.length > position ?  items[position] : null);
    }

    @Override
    public int getCount() {
        return (null != items ? items.length : 0);
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout;
        ChoiceViewHolder holder;

        if(null == convertView) {
            holder = new ChoiceViewHolder(this);
            layout = LayoutInflater.from(owner.getContext()).inflate(R.layout.recyclerview_item_dialog_list_txt, null);
            holder.textView = (TextView) layout;
            // The row is inflated without a parent, so it may carry no layout params. Full-width
            // params keep each row spanning the list.
            if(null == layout.getLayoutParams()) {
                layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            layout.setTag(holder);
        }
        else {
            holder = (ChoiceViewHolder) convertView.getTag();
            layout = convertView;
        }

        holder.textView.setText(getItemText(position));
        // A resource id of 0 clears the drawable, so a recycled row drops a mark it showed for
        // another position. With checkedIndex at -1, no row is marked.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, (position == checkedIndex ? R.mipmap.ic_content_checked_selected : 0), 0);

        return layout;
    }
}
