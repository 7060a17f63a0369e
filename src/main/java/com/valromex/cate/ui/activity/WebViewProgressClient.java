/*
 * Copies the page-load progress into the activity's progress bar. The bar shows while a page loads
 * and hides at 100.
 */
package com.valromex.cate.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressClient extends WebChromeClient
{
	final WebViewActivity activity;
	
	WebViewProgressClient(WebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		activity.progressBar.setProgress(newProgress);
		// Any value below 100 shows the bar again, so it comes back when a new load begins.
		activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
		super.onProgressChanged(view, newProgress);
	}
}
