/*
 * On layout, stores the top page's measured height as the fragment's page index and pushes the
 * bottom list down by that many pixels. A zero height means layout has not finished, so the
 * listener stays registered for the next pass. Example: a height of 1200 moves the list to 1200
 * and unregisters the listener.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.ViewTreeObserver;

import com.zenravio.yizhong.view.module.shop.ShopFragment;

public class ShopGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShopFragment fragment;

    public ShopGlobalLayoutListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ShopFragment.setPageIndex(this.fragment, ShopFragment.getSwipeRefreshLayout(this.fragment).getMeasuredHeight());
        ViewCompat.setTranslationY(ShopFragment.getBottomRecycler(this.fragment), ShopFragment.getPageIndex(this.fragment));
        if (ShopFragment.getPageIndex(this.fragment) != 0) {
            ShopFragment.getSwipeRefreshLayout(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
