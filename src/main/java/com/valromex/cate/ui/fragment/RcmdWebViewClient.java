/*
 * WebViewClient for the recommendation tab. It loads every link in the same WebView and reports it
 * as handled, and it cancels pages with SSL errors; page start and finish only call the defaults.
 */
package com.valromex.cate.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RcmdWebViewClient extends WebViewClient {

    public RcmdWebViewClient(PictorialRcmdFragment rcmdFragment)
    {
	this.fragment = rcmdFragment;
    }
    final PictorialRcmdFragment fragment;

    @Override
    public void onPageFinished(WebView webview, String url)
    {
	super.onPageFinished(webview, url);
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
	super.onPageStarted(webview, url, bitmap);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError sslerror)
    {
	// cancel() stops loading the page instead of proceeding past the certificate error.
	handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
	webview.loadUrl(url);
	return true;
    }
}
