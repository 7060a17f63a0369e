package com.valromex.cate.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the screen's WebView and cancels loads with SSL errors.
 */
class WebViewPageClient extends WebViewClient
{
	final WebViewActivity activity;
	
	WebViewPageClient(WebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Any SSL error cancels the load.
		handler.cancel();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
