/*
 * Shows one web page whose URL and title come from the launching intent's extras. The page loads
 * in a WebView with JavaScript on and the cache off. A chrome client given this activity can
 * update progressBar. The back key first walks the WebView's history, and only then clears the
 * page and closes the screen with a transition. This class extends Activity directly, so
 * BaseActivity's receiver, dialog and font handling do not apply.
 */
package com.valromex.cate.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.util.ActivityAnimUtils;

public class WebViewActivity extends Activity {
    private WebView webView;
    ProgressBar progressBar;

    private View.OnClickListener clickListener = new WebViewClickListener(this);

    /**
     * 初始化控件属性
     */

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void initViews() {
        //获取传递过来的参数
        String targetUrl = null;
        String title = null;
        Bundle bundle = getIntent().getExtras();
        // Without extras, both values stay null: the title is empty and nothing loads.
        if (bundle != null) {
            bundle.getInt("action");
            targetUrl = bundle.getString("targetUrl");
            title = bundle.getString("title");
        }

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.tvTopTitle)).setText(title);

        progressBar = (ProgressBar) findViewById(R.id.process_bar);
        // WebChromeClient reports progress from 0 to 100, so this max matches it.
        progressBar.setMax(100);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE fetches every resource from the network, ignoring the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebViewProgressClient(this));
        webView.setWebViewClient(new com.valromex.cate.ui.fragment.RcmdWebViewClient(null));

        // With no URL, the progress bar is hidden because no progress updates will come.
        if (!TextUtils.isEmpty(targetUrl)) {
            webView.loadUrl(targetUrl);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Clear the WebView's content, cache and history when going back
        if (webView != null) {
            // Loading empty HTML first blanks the page before its cache and history are cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroyDrawingCache();
        }

        // super.onBackPressed finishes the activity; the transition type 104 is applied after
        // that.
        super.onBackPressed();

        ActivityAnimUtils.applyTransition(this, (byte) 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_layout_web_view);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // webView is set in onCreate, so it is present here; back walks web history until
        // canGoBack is false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            // Other keys, and back on the first page, fall through to super, which for back calls
            // onBackPressed.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

}
