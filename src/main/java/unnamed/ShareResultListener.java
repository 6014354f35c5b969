package unnamed;

import android.app.Activity;

/**
 * After a want or eaten page shared what was sent: a share that did not go out says why, and
 * the page closes either way.
 */
public class ShareResultListener implements LoginResultListener {
    final Activity activity;

    public ShareResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(boolean success, String message) {
        if (success) {
            MessageUtils.showCenterText(activity, "分享成功");
        } else if (message != null) {
            MessageUtils.showCenterText(activity, message);
        }
        activity.finish();
    }
}
