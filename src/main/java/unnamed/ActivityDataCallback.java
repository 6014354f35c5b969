/*
 * Reacts to a status result by saving the user held by the given UserManager into preferences. It
 * does this only on success; failures and their message are ignored.
 */
package unnamed;

import com.zenravio.yizhong.view.module.main.MainActivity;

public class ActivityDataCallback implements StatusCallback {

    final MainActivity activity;
    final UserManager provider;

    public ActivityDataCallback(MainActivity activity, UserManager provider) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (success) {
            GpsPrefs.saveUser(activity, provider.getUser());
        }
    }
}
