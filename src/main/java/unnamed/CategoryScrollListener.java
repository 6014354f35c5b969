package unnamed;

import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.view.module.shop.category.CategoryFilterActivity;

/**
 * The toolbar fades in with the title once the list scrolls away from its top, and goes
 * transparent again at the top.
 */
public class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final CategoryFilterActivity activity;
    private boolean shown;

    public CategoryScrollListener(CategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean show = recyclerView.computeVerticalScrollOffset() > 0;
        if (show != shown) {
            shown = show;
            CategoryFilterActivity.applyToolbarStyle(activity, show);
        }
    }
}
