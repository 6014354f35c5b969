/*
 * Leaves the launch screen when its animation ends. It opens MainActivity, forwarding any Push
 * received under push_info_tag, and finishes LaunchActivity. Start and cancel do nothing, so a
 * cancelled animation never navigates.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.view.module.launch.LaunchActivity;
import com.zenravio.yizhong.view.module.main.MainActivity;

public class LaunchAnimationListener implements ViewPropertyAnimatorListener {
    final LaunchActivity activity;

    public LaunchAnimationListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The extra is copied only when present, so a normal launch gives MainActivity no
        // push_info_tag.
        Push pushInfo = (Push) activity.getIntent().getSerializableExtra("push_info_tag");
        if (pushInfo != null) {
            intent.putExtra("push_info_tag", pushInfo);
        }
        activity.startActivity(intent);
        // Finishing removes the launch screen from the back stack, so pressing back in
        // MainActivity does not return to it.
        activity.finish();
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
