/*
 * Receives the banner pager's auto-scroll messages and, for code 0, posts an AutoScrollRunnable
 * for the position in arg1, but only while the owner still has both its handler and pager.
 */
package com.valromex.cate.ui.listing;

import android.os.Handler;
import android.os.Message;

class AutoScrollCallback implements Handler.Callback {
	final PictorialAdapter owner;

	AutoScrollCallback(PictorialAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (owner.autoScrollHandler != null && owner.viewPager != null) {
			if (message.what == 0) {
				int position = message.arg1;
				owner.autoScrollHandler.post(new AutoScrollRunnable(this, position));
			}
		}
		// Returning false lets the message fall through to the Handler's own handleMessage.
		return false;
	}

}
