/*
 * Starts WebViewActivity with a page URL and a title, then checks the screen's behaviour through
 * the WebView's Robolectric shadow. It drives the chrome client's progress callbacks and the web
 * client's link handling by hand. Page history is filled by the test with pushEntryToHistory. Two
 * back presses then show the screen going back one page and, with nothing left to go back to,
 * finishing.
 */
package com.valromex.cate;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valromex.cate.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: the web page screen, opened with the extras it reads ("targetUrl", "title"); nothing in the
 * app starts it yet. The page is a picture's page on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {

    @Test
    public void aPageShowsWithItsTitleAndProgressAndBackGoesBackThroughItsHistory() {
        // Stripping the "/v1.1" API suffix leaves the server root, under which pages are addressed
        // as /page/<id>.
        String site = AppRun.fresh().endpoint().replace("/v1.1", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("targetUrl", site + "/page/1").putExtra("title", "一碗水煮鱼的麻辣江湖");
        // setup() takes the activity through create, start and resume, so the views are ready to
        // inspect.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        ProgressBar bar = (ProgressBar) screen.findViewById(R.id.process_bar);
        assertEquals("一碗水煮鱼的麻辣江湖", ((TextView) screen.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals(site + "/page/1", page.getLastLoadedUrl());
        page.pushEntryToHistory(site + "/page/1");  // what the web engine records as each page opens

        // Progress below 100 should show the bar with that value.
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // At 100 the bar should be gone.
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // a link on the page opens in the same screen
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, site + "/page/2"));
        // Besides returning true, the activity loads the link itself into the same WebView.
        assertEquals(site + "/page/2", page.getLastLoadedUrl());
        page.pushEntryToHistory(site + "/page/2");

        // Two pages are in the history here, so the first press should go back once and keep the
        // screen open.
        pressBack(screen);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // No earlier page is left, so the go-back count should stay at 1 and the screen should
        // finish.
        pressBack(screen);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    /**
     * Sends a full key press, down then up, as a hardware back key would.
     */
    private static void pressBack(WebViewActivity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
