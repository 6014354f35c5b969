/*
 * Closes the progress dialog on either outcome. On success the returned Share goes to
 * WantActivity.handleShare; on failure the error text is shown centred on the activity.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Share;
import com.zenravio.yizhong.view.module.shop.wantoreaten.WantActivity;

/**
 * The wish was sent: it is shared to the chosen platform.
 */
public class WantSubmitCallback implements ApiCallback<Share> {
    final WantActivity activity;

    public WantSubmitCallback(WantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Share share) {
        MessageUtils.dismissProgressDialog();
        WantActivity.handleShare(activity, share);
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, error);
    }
}
