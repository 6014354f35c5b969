package unnamed;

import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;

/**
 * The reservation management page's events, handled on the main thread (JavaScript calls come on
 * the WebView's own thread).
 */
public class ReserveWebListener implements JsEventListener {
    final ReserveManagementWebActivity activity;

    public ReserveWebListener(ReserveManagementWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJsEvent(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.handleJsEvent(json);
            }
        });
    }
}
