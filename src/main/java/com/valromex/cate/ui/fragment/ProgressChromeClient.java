/*
 * WebChromeClient that shows the fragment's progress wheel while progress is 80 or below and hides
 * it above that, for example at 81.
 */
package com.valromex.cate.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    ProgressChromeClient(PictorialRcmdFragment rcmdFragment)
    {
	this.fragment = rcmdFragment;
    }
    final PictorialRcmdFragment fragment;

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
	if(fragment.progressWheel != null)
            fragment.progressWheel.setVisibility(newProgress > 80 ? View.GONE : View.VISIBLE);
	super.onProgressChanged(view, newProgress);
    }
}
