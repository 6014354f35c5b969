/*
 * Of the carousel's three scroll callbacks, only the one fired once scrolling has stopped acts: it
 * passes the final position to onCategoryScrolled, so intermediate scroll positions never switch
 * the category.
 */
package unnamed;

import com.zenravio.yizhong.view.module.shop.category.CategoryFilterActivity;
import com.zenravio.yizhong.view.widget.CustomGrallyLayout;

/**
 * The category carousel: when it settles on a category the screen switches to it.
 */
public class PageChangeListener implements CustomGrallyLayout.PageChangedListener {
    final CategoryFilterActivity activity;

    public PageChangeListener(CategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartPageScroll(int currPos, int distance) {
    }

    @Override
    public void onPageScroll(int currPos, int destPos, float backPercent, float backDistance) {
    }

    @Override
    public void onPageScrolled(int pos) {
        CategoryFilterActivity.onCategoryScrolled(activity, pos);
    }
}
