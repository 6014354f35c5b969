/*
 * Mirrors the web view's load progress, from 0 to 100, onto the activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenravio.yizhong.view.module.web.WebActivity;

public class WebProgressChromeClient extends WebChromeClient {

    final WebActivity activity;

    public WebProgressChromeClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebActivity.getProgressBar(activity).setProgress(newProgress);
    }

    /**
     * Page titles reported by the web content are ignored by this empty override.
     */
    @Override
    public void onReceivedTitle(WebView view, String t) {
    }

}
