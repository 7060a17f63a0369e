/*
 * Empties the image loader's memory and disk caches off the main thread, then posts message 0 to
 * PersonalFragment's handler so the completion toast is shown.
 */
package com.valromex.cate.ui.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

class CacheClearTask implements Runnable {

    final CacheClearChoiceListener owner;

    CacheClearTask(CacheClearChoiceListener l) {
        this.owner = l;
    }

    @Override
    public void run() {
        try {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            // Sent only when both clears return without an exception.
            owner.fragment.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
