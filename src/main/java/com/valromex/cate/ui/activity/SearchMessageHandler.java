/*
 * Handler callback for ECShopSearchActivity that handles no message. It returns false for every
 * message, so the Handler's own handling runs.
 */
package com.valromex.cate.ui.activity;

import android.os.Handler;
import android.os.Message;

class SearchMessageHandler implements Handler.Callback {

	final ECShopSearchActivity activity;

	SearchMessageHandler(ECShopSearchActivity activity) {
        this.activity = activity;
    }

	@Override
    public boolean handleMessage(Message msg) {
            return false;
    }
}
