/*
 * Flips the page counter around its vertical axis as the animator runs from 0 to 1, and changes
 * its text to the new number once the value passes 0.6.
 */
package com.valromex.cate.ui.listing;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class TitleFlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final String text;
	final PictorialPageChangeListener parent;

	TitleFlipUpdateListener(PictorialPageChangeListener listener, String text) {
		super();
		this.parent = listener;
		this.text = text;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		float value = (Float)animator.getAnimatedValue();
		// Example: 0.25 gives 45 degrees and 0.5 gives 90, edge-on; 0.75 gives 315, which is -45
		// degrees, so the second half turns the face back to the front, ending at 360.
		if (value > 0.5) {
			ViewHelper.setRotationY(parent.owner.pageNumber, 180f * value + 180f);
		} else {
			ViewHelper.setRotationY(parent.owner.pageNumber, 180f * value);
		}
		// The text is set once, after the midpoint, while the counter is still near edge-on at
		// about -72 degrees.
		if (value > 0.6 && !text.equals(parent.owner.pageNumber.getText().toString())) {
			parent.owner.pageNumber.setText(text);
		}
	}
}
