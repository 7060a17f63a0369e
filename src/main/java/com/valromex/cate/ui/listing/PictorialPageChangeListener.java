/*
 * Keeps auto-scrolling and the page counter in step with the pager. When scrolling stops, the
 * pending step is replaced by an immediate one for the current item. When a page is selected, a
 * flip animation changes the counter to that page's number.
 */
package com.valromex.cate.ui.listing;

import android.os.Message;
import android.support.v4.view.ViewPager;

class PictorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PictorialAdapter owner;

	PictorialPageChangeListener(PictorialAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		super.onPageScrollStateChanged(state);
		// Both dragging and settling count as scrolling; only idle clears the flag.
		owner.isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
		if (!owner.isScrolling && owner.autoScrollHandler != null) {
			// Example with six items: settling on position 0 sends 0 at once, so the runnable
			// jumps to item 4 and restarts the five-second cycle from there.
			owner.autoScrollHandler.removeMessages(0);
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = owner.viewPager.getCurrentItem();
			owner.autoScrollHandler.sendMessage(msg);
		}
	}

	@Override
	public void onPageSelected(int position) {
		String text = Integer.toString(owner.toPageIndex(position));
		// The flip is skipped when the counter already shows this number.
		if (!text.equals(owner.pageNumber.getText().toString())) {
			if (owner.titleAnimator.isRunning() || owner.titleAnimator.isStarted()) {
				owner.titleAnimator.end();
			}
			owner.titleAnimator.addUpdateListener(new TitleFlipUpdateListener(this, text));
			owner.titleAnimator.setDuration(500L).start();
		}
	}
}
