/*
 * When run, scrolls the order detail fragment's ScrollView to its bottom. As a Runnable, it can be
 * posted to a view or handler to run after pending layout.
 */
package unnamed;

import android.widget.ScrollView;

import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;

public class ScrollToBottomRunnable implements Runnable {
    final ExperienceOrderDetailFragment fragment;

    public ScrollToBottomRunnable(ExperienceOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ExperienceOrderDetailFragment.getScrollView(fragment).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
