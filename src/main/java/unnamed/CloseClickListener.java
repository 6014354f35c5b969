package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;

public class CloseClickListener implements View.OnClickListener {
	final PracticeWebActivity activity;
	public CloseClickListener(PracticeWebActivity practiceWebActivity) {
		activity = practiceWebActivity;
	}

	@Override
	public void onClick(View v) {
		// Only finishes the host activity. The clicked view is unused.
		activity.finish();
	}
}
