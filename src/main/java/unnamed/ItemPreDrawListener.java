/*
 * Runs before every draw of the cell, so it fires many times; only a change in the cell's measured
 * height leads to any work.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.SimilarShopAdapter;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.SimilarShopAdapter$SimilarShopViewHolder;

/**
 * A similar shop's cell tells its adapter its height, and the grid measures again when it changed.
 */
public class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SimilarShopAdapter$SimilarShopViewHolder holder;
    final View view;

    public ItemPreDrawListener(SimilarShopAdapter$SimilarShopViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        SimilarShopAdapter adapter = SimilarShopAdapter$SimilarShopViewHolder.getAdapter(holder);
        int height = view.getMeasuredHeight();
        if (height != SimilarShopAdapter.getItemHeight(adapter)) {
            // The new height is stored before the remeasure is asked for, so the next pre-draw
            // finds the heights equal and stops; without that, each draw would ask for another
            // remeasure.
            SimilarShopAdapter.setItemHeight(adapter, height);
            SimilarShopAdapter.requestRemeasure(adapter);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
