/*
 * One shared instance starts the home activity from the context held by NetworkUtil.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's home screen (MainActivity), named by its class name.
 */
public class AppNavigator {
    private static final String HOME = "com.zenravio.yizhong.view.module.main.MainActivity";
    private static final AppNavigator instance = new AppNavigator();

    public static AppNavigator getInstance() {
        return instance;
    }

    public void goHome() {
        Context context = NetworkUtil.getContext();
        // NEW_TASK is required because that context, set at init, need not be an activity.
        context.startActivity(new Intent().setClassName(context, HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
