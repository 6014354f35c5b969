/*
 * Sums the vertical scroll of the shop detail list into the activity's scrollY. It turns that sum
 * into the alpha of the toolbar's white background, so the toolbar grows opaque as the header
 * image scrolls away.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

public class ShopDetailScrollListener extends RecyclerView.OnScrollListener {

    final ShopDetailActivity activity;
    final LinearLayoutManager layoutManager;

    public ShopDetailScrollListener(ShopDetailActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        /**头图滑动，顶部透明度渐变**/
        ShopDetailActivity.setScrollY(activity, ShopDetailActivity.getScrollY(activity) + dy);
        // Keeps the running total from going below 0.
        if(ShopDetailActivity.getScrollY(activity) < 0)
            ShopDetailActivity.setScrollY(activity, 0);
        // While the first item is still visible, scrollY is capped at the header height, so the
        // ratio below is at most 1. Example: with a 600 px header and scrollY 300,
        // getColorWithAlpha gets 0.5 with white.
        if(layoutManager.findFirstVisibleItemPosition() == 0
                && ShopDetailActivity.getScrollY(activity) > ShopDetailActivity.getHeadImageHeight(activity))
            ShopDetailActivity.setScrollY(activity,ShopDetailActivity.getHeadImageHeight(activity));
        int alpha = ColorUtils.getColorWithAlpha((float) ShopDetailActivity.getScrollY(activity) / ((float) ShopDetailActivity.getHeadImageHeight(activity)), 0xffffffff);
        ShopDetailActivity.getToolbarOf(activity).setBackgroundColor(alpha);
        activity.getResources().getDrawable(R.drawable.btn_like_black_normal).mutate();
    }
}
