package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.category.CategoryFilterActivity;
import com.zenravio.yizhong.view.widget.CustomGrallyLayout;

/**
 * A tapped category icon scrolls to the middle of the carousel, which then switches to it.
 */
public class PageItemClickListener implements CustomGrallyLayout.OnPageItemClickListener {
    final CategoryFilterActivity activity;

    public PageItemClickListener(CategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, View v) {
        CategoryFilterActivity.getCategoryScroll(activity).moveToDest(pos);
    }
}
