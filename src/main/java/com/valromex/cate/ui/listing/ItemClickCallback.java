package com.valromex.cate.ui.listing;

/**
 * Click on a list item, with the item and its position.
 */
public interface ItemClickCallback<T> {
	void onItemClick(T item, int position);
}
