/*
 * Performs one step of banner auto-scrolling: it moves the pager unless the user is scrolling it,
 * then queues the next step five seconds later.
 */
package com.valromex.cate.ui.listing;

import android.os.Message;

class AutoScrollRunnable implements Runnable {
	final int position;
	final AutoScrollCallback parent;

	AutoScrollRunnable(AutoScrollCallback callback, int i) {
		super();
		parent = callback;
		position = i;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 0;
		msg.arg1 = position;
		// While the pager is dragged or settling, the same position is resent, so the cycle
		// resumes from where it stood.
		if (parent.owner.isScrolling) {
			msg.arg1 = position;
		} else {
			// Example with six pager items: position 4 gives next target 5, and the next step maps
			// 5 to index 1 plus 1, giving 2, while scrollPagerTo(5) jumps to item 1 without
			// animation.
			msg.arg1 = parent.owner.toPageIndex(position) + 1;
			parent.owner.scrollPagerTo(position);
		}
		if (parent.owner.autoScrollHandler != null) {
			// Clearing pending code-0 messages first keeps only one scroll step queued.
			parent.owner.autoScrollHandler.removeMessages(0);
			parent.owner.autoScrollHandler.sendMessageDelayed(msg, 5000L);
		}
	}
}
