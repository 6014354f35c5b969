/*
 * Tracks the old shop detail's vertical scroll in the activity's stored scrollY and turns it into
 * the toolbar's white background alpha. The alpha is 0 at the top and reaches full white once the
 * header height has been scrolled.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivityOld;

/**
 * ShopDetailScrollListener for ShopDetailActivityOld: the toolbar turns from transparent to white
 * as the head image scrolls away.
 */
public class ShopScrollListener extends RecyclerView.OnScrollListener {
    final ShopDetailActivityOld activity;
    final LinearLayoutManager layoutManager;

    public ShopScrollListener(ShopDetailActivityOld activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Adds this scroll step and clamps the result at 0. For example, a stored 10 with a dy of
        // -30 gives 0.
        int scrollY = Math.max(0, ShopDetailActivityOld.getScrollY(activity) + dy);
        int headerHeight = ShopDetailActivityOld.getHeaderHeight(activity);
        // While the first row is still visible, the value is capped at the header height, so the
        // ratio below stays at most 1.
        if (layoutManager.findFirstVisibleItemPosition() == 0 && scrollY > headerHeight) {
            scrollY = headerHeight;
        }
        ShopDetailActivityOld.setScrollY(activity, scrollY);
        // The alpha is scrollY divided by headerHeight. For example, 150 of 300 gives 0.5, a
        // half-transparent white.
        activity.getToolbar().setBackgroundColor(ColorUtils.getColorWithAlpha((float) scrollY / headerHeight, 0xffffffff));
    }
}
