/*
 * Feeds the guide's prebuilt image views into a ViewPager. The page count equals the number of
 * views, one more than the number of image resources. Views are reused as they are, not inflated,
 * and each page's object is its view, which is what isViewFromObject compares.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.view.module.main.GuideActivity;

/**
 * The guide pages: one image view per guide image, then the empty last view.
 */
public class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return GuideActivity.getGuideImageViews(activity).length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = GuideActivity.getGuideImageViews(activity)[position];
        int[] resIds = GuideActivity.getGuideImageResIds(activity);
        // The extra last view has no resource and is added empty; with three images, position 3
        // gets none.
        if (position < resIds.length) {
            view.setImageResource(resIds[position]);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
