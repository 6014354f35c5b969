/*
 * Reminder-dialog callback for RoutePlanActivity. Confirming calls
 * OpenClientUtil.getLatestBaiduMapApp with the activity, and cancelling does nothing.
 */
package unnamed;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.zenravio.yizhong.view.module.map.RoutePlanActivity;

public class RoutePlanInstallCallback implements RemindCallback {
    final RoutePlanActivity activity;

    public RoutePlanInstallCallback(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The activity is passed as the context for the Baidu map utility call.
        OpenClientUtil.getLatestBaiduMapApp(activity);
    }

    @Override
    public void onCancel() {

    }
}
