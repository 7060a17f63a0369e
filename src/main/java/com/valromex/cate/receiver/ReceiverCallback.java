/*
 * Callback that AppReceiver calls with each received action and the intent's extras; the extras
 * may be null.
 */
package com.valromex.cate.receiver;

import android.os.Bundle;

public interface ReceiverCallback {
    void onAction(String action, Bundle extras);
}
