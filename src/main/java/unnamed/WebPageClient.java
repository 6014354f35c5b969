/*
 * Drives the web activity's loading indicator and decides where links go. Page start shows the
 * progress bar's parent, and page finish hides it. Network URLs stay in the activity's web view,
 * while other schemes go to whatever app handles them. A load error replaces the content through a
 * javascript: URL and passes the activity's URL to its title handler.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.yizhong.view.module.web.WebActivity;

/**
 * 自定义WebViewClient ，用于接收各种通知、请求等事件
 */
public class WebPageClient extends WebViewClient {
    final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebActivity.getProgressBarParent(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebActivity.getProgressBarParent(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //页面加载失败（例如404）
        //返回一个Javascript 实现空白处理
        view.loadUrl("javascript:data='<br><br><br><br><br><div style=\"font-size:60px;\">页面未找到!</div>'\n");
        // The title comes from the activity's stored URL rather than failingUrl.
        activity.onReceivedTitle(view, WebActivity.getUrl(activity));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(WebActivity.TAG, "url : " + url);
        //如果URL为http或https开头的，则在当前WebView中加载，否则根据实际情况转载url相应的程序（如电话，邮件等）
        if (URLUtil.isNetworkUrl(url)) {
            // Loading here and returning true keeps http and https pages inside this web view.
            WebActivity.getWebView(activity).loadUrl(url);
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Other schemes go out as ACTION_VIEW, e.g. a tel: link opens the dialer. The
                // indicator is hidden because no page load follows. When no app handles the
                // scheme, the exception is only printed and the indicator stays as it was.
                activity.startActivity(intent);
                WebActivity.getProgressBarParent(activity).setVisibility(View.GONE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Always true, so every URL is handled by this method and none by the WebView's default
        // loading.
        return true;
    }
}
