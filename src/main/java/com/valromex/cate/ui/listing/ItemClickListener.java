package com.valromex.cate.ui.listing;

/**
 * Click on a list item, plus the selection state: 0 some, 1 all, 2 none selected.
 */
public interface ItemClickListener<T> {
	void onItemClick(T item, int position);

	void onSelectionChanged(int state);
}
