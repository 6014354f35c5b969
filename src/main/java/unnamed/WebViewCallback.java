package unnamed;

import com.zenravio.yizhong.view.module.shop.reserve.ReserveWebActivity;

/**
 * The reservation page's events, handled on the main thread (JavaScript calls come on the
 * WebView's own thread).
 */
public class WebViewCallback implements JsEventListener {
    final ReserveWebActivity activity;

    public WebViewCallback(ReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsEvent(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReserveWebActivity.dispatchJsEvent(activity, json);
            }
        });
    }
}
