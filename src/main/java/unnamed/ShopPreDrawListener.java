/*
 * Before each draw of a shop row, calls its holder's updateItemHeight with the row view and
 * returns that result; true lets drawing proceed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class ShopPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final ShopViewHolder holder;
    private final View view;

    private ShopPreDrawListener(ShopViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(ShopViewHolder holder, View view) {
        return new ShopPreDrawListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.updateItemHeight(view);
    }
}
