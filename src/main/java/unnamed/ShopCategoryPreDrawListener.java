/*
 * Bridges a category cell's pre-draw pass to its holder: before each draw it calls
 * updateItemHeight with the cell view and returns that result, and true lets drawing go ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class ShopCategoryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final ShopCategoryViewHolder holder;
    private final View view;

    private ShopCategoryPreDrawListener(ShopCategoryViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(ShopCategoryViewHolder holder, View view) {
        return new ShopCategoryPreDrawListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.updateItemHeight(view);
    }
}
