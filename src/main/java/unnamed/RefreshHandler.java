/*
 * Reloads ExperienceManagementFragment through its refresh listener when a message with what 1
 * arrives, the code the adapter's unpaid-order timer posts. All other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceManagementFragment;

public class RefreshHandler extends Handler {

    final ExperienceManagementFragment fragment;

    public RefreshHandler(ExperienceManagementFragment fragment) {
        // The no-argument constructor binds this handler to the looper of the thread that creates
        // it.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Log.d("Refresh", "刷新!");
            ExperienceManagementFragment.getRefreshListener(fragment).onRefresh();
        }
    }
}
