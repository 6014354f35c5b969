/*
 * On push-to-load-more, slides the bottom list up into view and moves the top page up by the page
 * index, both over 500 ms. It then ends the load-more state and scrolls the bottom list to its
 * first item. Example: with a page index of 1200, the top page moves to -1200 and the bottom list
 * to 0.
 */
package unnamed;

import android.support.v4.view.ViewCompat;

import com.zenravio.yizhong.view.module.shop.ShopFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.SuperSwipeRefreshLayout;

public class ShopPushLoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    final ShopFragment fragment;

    public ShopPushLoadMoreListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ViewCompat.animate(ShopFragment.getBottomRecycler(fragment)).translationY(0).setDuration(500);
        ViewCompat.animate(ShopFragment.getSwipeRefreshLayout(fragment)).translationY(-ShopFragment.getPageIndex(fragment)).setDuration(500);
        ShopFragment.getSwipeRefreshLayout(fragment).setLoadMore(false);
        ShopFragment.getBottomRecycler(fragment).getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }
}
