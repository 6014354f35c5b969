package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenravio.yizhong.view.module.main.GuideActivity;

/**
 * Moves the indicator along the image pages and finishes the guide when the empty last page
 * (tag 256) is reached.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int images = GuideActivity.getGuideImageResIds(activity).length;
        // The indicator has one dot per image; it stays on the last dot towards the empty page.
        if (position < images) {
            View view = GuideActivity.getGuideImageViews(activity)[position];
            GuideActivity.getIndicator(activity).onSwitched(view, position);
            GuideActivity.getIndicator(activity).onScrolled(position < images - 1 ? positionOffsetPixels : 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        GuideActivity.dispatchPageSelected(activity, position);
        if (Integer.valueOf(256).equals(GuideActivity.getGuideImageViews(activity)[position].getTag())) {
            GuideActivity.finishGuideExternal(activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
