/*
 * Click handler for sharing from the practice web page: when the activity holds a share bean, a
 * new ShareHelper shares it; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;

public class ShareClickListener implements View.OnClickListener {
	final PracticeWebActivity activity;
	public ShareClickListener(PracticeWebActivity practiceWebActivity) {
		activity = practiceWebActivity;
	}

	@Override
	public void onClick(View v) {
		if (PracticeWebActivity.getShareBean(activity) != null) {
            new ShareHelper(activity).share(PracticeWebActivity.getShareBean(activity));
        }
		
	}

}
