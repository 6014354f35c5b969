/*
 * Finishes the web activity when the attached view is clicked, without consulting the web view's
 * own history.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.web.WebActivity;

public class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
