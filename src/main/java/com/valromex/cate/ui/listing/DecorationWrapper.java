/*
 * getItemOffsets reserves a strip under every row and onDraw paints the one drawable into each
 * strip, so both must use the same intrinsic height.
 */
package com.valromex.cate.ui.listing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the drawable under each row, as tall as its intrinsic height: a split line or a gap.
 */
public class DecorationWrapper extends RecyclerView.ItemDecoration {
	private Drawable drawable;

	public DecorationWrapper(Drawable drawable) {
		super();
		this.drawable = drawable;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the bottom is offset, so a row never overlaps the strip below it.
		outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		// The strip spans the width between the parent's horizontal padding.
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int top = child.getBottom();
			drawable.setBounds(left, top, right, top + drawable.getIntrinsicHeight());
			drawable.draw(c);
		}
	}
}
