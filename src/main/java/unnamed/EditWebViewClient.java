/*
 * Turns JavaScript back on in the web view's settings each time a page starts, finishes or changes
 * scale. Each event otherwise goes to the base client.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.yizhong.view.module.record.EditFragment;

/**
 * WebViewClient主要帮助WebView处理各种通知、请求事件的
 *
 */
public class EditWebViewClient extends WebViewClient {

    final EditFragment fragment;

    public EditWebViewClient(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        // Here the base call runs first, unlike in the other two callbacks.
        super.onScaleChanged(view, oldScale, newScale);
        view.getSettings().setJavaScriptEnabled(true);
    }

}
