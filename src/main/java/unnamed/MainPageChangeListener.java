/*
 * Keeps the main screen's chrome in step with the selected page. By page index it hides or shows
 * the toolbar, the divider, the city label and the address icon, refreshes the practice page,
 * calls showPopup(1) on the city locator for page 0, and updates the title. The activity's
 * cityChecked flag records whether the toolbar is hidden, so the animations run only when entering
 * or leaving page 3.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.main.MainActivity;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Toggling the flag is the same as setting it, because each branch runs only when the flag
        // holds the opposite value. For example, moving 2 → 3 with the flag false hides the
        // toolbar and sets it true; moving 3 → 0 restores the toolbar and sets it false.
        if (position == 3 && !MainActivity.isCityChecked(activity)) {
            ViewCompat.animate(MainActivity.getToolbar(activity)).alpha(0);
            ViewCompat.animate(MainActivity.getToolbar(activity)).translationY(-activity.getResources().getDimension(R.dimen.toolbar_height));
            MainActivity.getDividerLine(activity).setVisibility(View.GONE);
            MainActivity.setCityChecked(activity, !MainActivity.isCityChecked(activity));
        } else if (position != 3 && MainActivity.isCityChecked(activity)) {
            ViewCompat.animate(MainActivity.getToolbar(activity)).alpha(1);
            ViewCompat.animate(MainActivity.getToolbar(activity)).translationY(0);
            MainActivity.getDividerLine(activity).setVisibility(View.VISIBLE);
            MainActivity.setCityChecked(activity, !MainActivity.isCityChecked(activity));
        }
        // Pages 0 and 1 show the city label and pages 2 and up hide it; checking the current
        // visibility skips redundant sets.
        if (position > 1 && MainActivity.getCityView(activity).getVisibility() == View.VISIBLE) {
            MainActivity.getCityView(activity).setVisibility(View.INVISIBLE);
        } else if (position < 2 && MainActivity.getCityView(activity).getVisibility() != View.VISIBLE) {
            MainActivity.getCityView(activity).setVisibility(View.VISIBLE);
        }

        if (position == 1) {
            Fragment fragment = MainActivity.getPagerAdapter(activity).getItem(position);
            if (fragment instanceof PracticeFragment) {
                ((PracticeFragment) fragment).refreshIfStale();
            }
        }

        if (position == 0) {
            MainActivity.getCityLocator(activity).showPopup(1);
        }

        MainActivity.updateTitle(activity, position);

        if (MainActivity.getAddressIcon(activity) != null) {
            if (position == 0 || position == 1) {
                MainActivity.getAddressIcon(activity).setVisibility(View.VISIBLE);
            } else {
                MainActivity.getAddressIcon(activity).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Whenever the scroll state changes, the tab indicator snaps to the pager's current item
        // with zero offset.
        MainActivity.getTabLayout(activity).setScrollPosition(MainActivity.getViewPager(activity).getCurrentItem(), 0f, true);
    }
}
