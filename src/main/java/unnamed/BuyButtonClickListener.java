/*
 * Click handler for the buy button on the practice web page. Every click resets the page start
 * time to the current uptime. The order commit screen opens only when both the prompt check and
 * the login check pass, and the login check is skipped when the prompt check fails.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;

public class BuyButtonClickListener implements View.OnClickListener {
	final PracticeWebActivity activity;
	public BuyButtonClickListener(PracticeWebActivity practiceWebActivity)
	{
		this.activity = practiceWebActivity;
	}

	@Override
	public void onClick(View v) {
		if (PracticeWebActivity.isEligibleForPrompt(activity) && PracticeWebActivity.checkLoggedIn(activity)) {
            PracticeWebActivity.setPageStartTime(activity,SystemClock.uptimeMillis());
            ActivityNavigator.startActivity(activity,
                    OrderCommitActivity.class);
        }else{
            PracticeWebActivity.setPageStartTime(activity,SystemClock.uptimeMillis());
        }
		
	}

}
