/*
 * Recommendation tab that shows the page at the activity's cover URL in a WebView, or an empty
 * view when there is no URL. ProgressChromeClient hides the progress wheel as loading nears
 * completion. RcmdWebViewClient keeps navigation inside the view, and onDestroy empties and
 * destroys the WebView.
 */
package com.valromex.cate.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valromex.cate.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PictorialRcmdFragment extends BaseFragment {
    private PictorialDetailFragmentActivity activity;
    private WebView webView;

    ProgressWheel progressWheel;
    private View emptyView;

    private View initViews(View view) {
        activity = (PictorialDetailFragmentActivity) getActivity();
        progressWheel = (ProgressWheel) view.findViewById(R.id.process_bar);
        webView = (WebView) view.findViewById(R.id.web_view);
        emptyView = view.findViewById(R.id.empty_content);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded page and for any page reached from it, since
        // RcmdWebViewClient loads links in the same view.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // goes to the network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new RcmdWebViewClient(this));
        String url = activity.getCoverUrl();
        // TextUtils.isEmpty treats null and empty alike, so either one hides the wheel and the web
        // view.
        if (TextUtils.isEmpty(url)) {
            progressWheel.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            webView.loadUrl(url);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return initViews(inflater.inflate(R.layout.fragment_layout_pictorial_rcmd, container, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Blank content is loaded first, then the cache and history are cleared and the view
            // destroyed, so it retains no page after the fragment is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html","utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

}
