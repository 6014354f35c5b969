package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.yizhong.view.module.shop.reserve.JSBridge;

/**
 * Sets up a page's WebView: JavaScript on, links open in it, the progress view shown while a
 * page loads, and (with a listener) the page's events through JSBridge under the name "bridge";
 * replies go to the page's jsEventFeedback(type, data). attach/init, setProgressView/
 * setProgressParent and sendToJs/sendJsEvent are the two spellings the web pages use.
 */
public class WebViewHelper {
    private static final String BRIDGE = "bridge";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private View progressView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void attach(WebView webView, JsEventListener listener) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView != null) {
                    progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        if (listener != null) {
            webView.addJavascriptInterface(new JSBridge(listener), BRIDGE);
        }
    }

    public void init(WebView webView, JsEventListener listener) {
        attach(webView, listener);
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setProgressParent(View progressView) {
        setProgressView(progressView);
    }

    /** Calls the page's jsEventFeedback(type, data) on the main thread; data is JSON text. */
    public void sendToJs(final int type, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:jsEventFeedback(" + type + "," + data + ")");
                }
            }
        });
    }

    public void sendJsEvent(int type, String data) {
        sendToJs(type, data);
    }

    /** The main thread's handler, for work a page event starts. */
    public Handler getHandler() {
        return handler;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.removeJavascriptInterface(BRIDGE);
            webView.destroy();
            webView = null;
        }
    }
}
