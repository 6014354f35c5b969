/*
 * On a reload tap, connectivity is checked first. When offline, a toast is shown and false is
 * reported to the activity. When online, the no-network view is hidden, the activity's URL is
 * loaded again and true is reported.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.web.WebActivity;

public class WebReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    public WebReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         /*检查网络*/
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(activity, R.string.not_network);
            activity.onNetStateChanged(false);
        } else {
            // Hidden before the load starts so the page shows instead of the error view.
            WebActivity.getNoNetErrorView(activity).setVisibility(View.GONE);
            WebActivity.getWebView(activity).loadUrl(WebActivity.getUrl(activity));
            activity.onNetStateChanged(true);
        }
    }
}
