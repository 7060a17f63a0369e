/*
 * Shows the cache-cleared toast when CacheClearTask posts its message to PersonalFragment's
 * handler.
 */
package com.valromex.cate.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;

class CacheClearCallback implements Handler.Callback {

    final PersonalFragment fragment;

    CacheClearCallback(PersonalFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean handleMessage(Message message) {
        CommonUtil.showToast(fragment.activity, R.string.cache_clear_finish);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
