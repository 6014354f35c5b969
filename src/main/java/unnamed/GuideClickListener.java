package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.main.GuideActivity;

/**
 * A tap on the last guide image closes the guide.
 */
public class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    public GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.finishGuideExternal(activity);
    }
}
