/*
 * Drives the plain web screen by calling its WebViewClient, WebChromeClient, key listener and
 * download listener directly, because Robolectric's WebView shadow only records what is loaded and
 * started. One test covers the title, progress, link handling, load errors, back through history,
 * downloads and the close button. The other starts with no active network and checks the notice
 * and its retry.
 */
package com.zenravio.yizhong.view.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import backend.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends WithBackend {

    /**
     * Both extras are always set, and a null title is passed as it is.
     */
    private WebActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", url).putExtra("web_title", title);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsWithTitleProgressLinksErrorsHistoryAndDownloads() {
        WebActivity activity = open("http://localhost/page", "活动");
        WebView web = activity.findViewById(R.id.fragment_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("活动", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        // The URL from "web_url" is loaded when the screen starts.
        assertEquals("http://localhost/page", shadow.getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.no_net_error).getVisibility());

        // progress: shown from page start to page finish
        shadow.getWebViewClient().onPageStarted(web, "http://localhost/page", null);
        // The progress bar is shown once the page has started, and it follows the chrome client's
        // progress value.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar_parent).getVisibility());
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        shadow.getWebViewClient().onPageFinished(web, "http://localhost/page");
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_parent).getVisibility());

        // http links load in place; other schemes go to another app and not into the page
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://localhost/next"));
        // The https link was handled by loading it into the same WebView.
        assertEquals("https://localhost/next", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        // A tel: link is handled too, but as an ACTION_VIEW intent for another app, so the WebView
        // keeps the previous URL.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertEquals("https://localhost/next", shadow.getLastLoadedUrl());

        shadow.getWebViewClient().onReceivedError(web, -2, "x", "https://localhost/next");
        // A load error puts the screen's own error content into the WebView in place of the failed
        // page.
        assertTrue(shadow.getLastLoadedUrl().contains("页面未找到!"));

        // back walks the history while there is one (the shadow WebView hands keys to no listener)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        shadow.setCanGoBack(true);
        // With history, both the down and the up event of the back key are consumed.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Of those two events, only one goes back a page.
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        // Without history the key is not consumed; the listener is called directly here, so the
        // activity does not finish.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        shadow.getDownloadListener().onDownloadStart("http://localhost/app.apk", "", "", "application/vnd.android.package-archive", 1);
        // A download starts a view intent for the file's URL.
        assertEquals("http://localhost/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.head_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsNoticeAndRetryReloadsOnceOnline() throws Exception {
        // The current network info is kept so it can be restored for the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is taken away before the screen opens, so the notice shows on start.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebActivity activity = open("file:///android_asset/agreement.html", null);
        assertNotNull(activity.getAssets().open("agreement.html"));
        // With no title extra, the header shows "详情".
        assertEquals("详情", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        View notice = activity.findViewById(R.id.no_net_error);
        assertEquals(View.VISIBLE, notice.getVisibility());

        notice.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_network), com.zenravio.yizhong.view.module.launch.Wait.toast());
        // Retrying while offline shows the no-network text and leaves the notice up.
        assertEquals(View.VISIBLE, notice.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        // Once online, the retry hides the notice and loads the same URL again.
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) activity.findViewById(R.id.fragment_webview)).getLastLoadedUrl());
    }
}
