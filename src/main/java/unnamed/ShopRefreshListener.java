/*
 * Reverses the push-to-load-more slide. On refresh, the bottom list moves back down by the page
 * index and the top page returns to 0 over 500 ms, and the load-more and refreshing indicators are
 * both turned off. Load-more requests go straight to the fragment.
 */
package unnamed;

import android.support.v4.view.ViewCompat;

import com.zenravio.yizhong.view.module.shop.ShopFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

public class ShopRefreshListener implements OnLoadListener {

    final ShopFragment fragment;

    public ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.onLoadMore();
    }

    @Override
    public void onRefresh() {
        ViewCompat.animate(ShopFragment.getBottomRecycler(fragment)).translationY(ShopFragment.getPageIndex(fragment)).setDuration(500);
        ViewCompat.animate(ShopFragment.getSwipeRefreshLayout(fragment)).translationY(0).setDuration(500);
        ShopFragment.getSwipeRefreshLayout(fragment).setLoadMore(false);
        ShopFragment.getBottomRecycler(fragment).setRefreshing(false);
    }
}
