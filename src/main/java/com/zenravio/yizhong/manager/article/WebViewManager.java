/*
 * Call initWebView once before loadContent, since loadContent uses the WebView that initWebView
 * stores. After each page load the client injects IMAGE_SCRIPT. That script reports the image urls
 * joined by newlines and wires each img's onclick to the bridge by index. ImageBridge posts both
 * calls to the main thread through the shared handler.
 */
package com.zenravio.yizhong.manager.article;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an article's HTML in a WebView. Once a page has loaded, a script hands the page's image
 * addresses to the listener and reports taps on an image by its index.
 */
public class WebViewManager {

    /**
     * The page's events, on the main thread.
     */
    public interface WebViewListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onImageClick(int position);

        void onInitImages(String[] imageUrls);
    }

    /**
     * The name the page's script uses for the bridge object. IMAGE_SCRIPT builds its calls from
     * it, so the two must stay in step.
     */
    private static final String BRIDGE = "articleImages";
    /**
     * Collects each img's src and gives each image a click handler. An inner function captures the
     * index n, because a bare var i would leave every handler holding the final count. All urls
     * are then sent in one call, joined by newlines; two images give "a.jpg\nb.jpg".
     */
    private static final String IMAGE_SCRIPT = "javascript:(function(){var imgs=document.getElementsByTagName('img'),"
            + "urls=[];for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);(function(n){imgs[n].onclick=function(){"
            + BRIDGE + ".onImageClick(n);};})(i);}" + BRIDGE + ".onInitImages(urls.join('\\n'));})()";

    /**
     * Bound to the main looper, so bridge calls, which arrive off the main thread, reach the
     * listener on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private WebViewListener listener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(WebView webView, WebViewListener listener) {
        this.webView = webView;
        this.listener = listener;
        // Without JavaScript the injected script never runs, and the listener gets no image list
        // or clicks.
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before any page loads; the page sees it as a global object named by BRIDGE.
        webView.addJavascriptInterface(new ImageBridge(), BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewManager.this.listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Injected on every finished load, so a reload reinstalls the click handlers. The
                // listener's onPageFinished runs right after, possibly before onInitImages
                // arrives.
                view.loadUrl(IMAGE_SCRIPT);
                WebViewManager.this.listener.onPageFinished(view, url);
            }
        });
    }

    public void loadContent(String html) {
        // With a null base url the html gets no origin to resolve relative paths against, so image
        // addresses in it need to be absolute.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Called by the page's script on a background thread.
     */
    class ImageBridge {
        @JavascriptInterface
        public void onInitImages(final String urls) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty string means the page had no img. Splitting "" would give one empty
                    // element, so an empty array is passed instead; "a.jpg\nb.jpg" gives two urls.
                    listener.onInitImages(urls.isEmpty() ? new String[0] : urls.split("\n"));
                }
            });
        }

        @JavascriptInterface
        public void onImageClick(final int position) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // position indexes the array from onInitImages, since both walk the same
                    // getElementsByTagName order.
                    listener.onImageClick(position);
                }
            });
        }
    }
}
