package unnamed;

import android.graphics.Color;

import com.zenravio.yizhong.view.module.main.GuideActivity;

/**
 * Runs once the last guide image is reached: the guide's backdrop turns transparent, so swiping on
 * to the empty page shows the screen beneath the guide.
 */
public class GuideFinishRunnable implements Runnable {
    final GuideActivity activity;

    public GuideFinishRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity.getRootLayout(activity).setBackgroundColor(Color.TRANSPARENT);
    }
}
