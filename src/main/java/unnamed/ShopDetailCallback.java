/*
 * Fills ShopDetailActivityOld from a loaded Shop. The story list goes to the detail adapter, which
 * is attached to the shop adapter before the shop itself is set. The like icon and the reservation
 * are then updated, and the pager and toolbar icons are shown. On error, a removed or missing shop
 * gets the empty page with its own text, and other errors show the error page.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivityOld;
import com.zenravio.yizhong.view.widget.LoadingPager;

/**
 * ShopLoadCallback for ShopDetailActivityOld, which also offers the shop's reservation.
 */
public class ShopDetailCallback implements ApiCallback<Shop> {
    final ShopDetailActivityOld activity;

    public ShopDetailCallback(ShopDetailActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Shop shop) {
        ShopDetailActivityOld.getDetailAdapter(activity).setItems(shop.story);
        ShopDetailActivityOld.getShopAdapter(activity).setStoryAdapter(ShopDetailActivityOld.getDetailAdapter(activity));
        ShopDetailActivityOld.getShopAdapter(activity).setShop(shop);
        ShopDetailActivityOld.setLikeIcon(activity, shop.isCollected);
        activity.showReserve(shop.reserve);
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        // The icons become visible only on success; neither error branch shows them.
        ShopDetailActivityOld.setIconsVisible(activity, true);
    }

    @Override
    public void onError(String error) {
        // This is an exact match on the server's text. Any other wording falls to the generic
        // error page.
        if (error.equals("删除或者不存在")) {
            activity.getLoadingPager().setErrorText("该店已下架，返回查看更多好店");
            // EMPTY rather than ERROR, so the page shows the "go back for more shops" text set
            // just above.
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
        } else {
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
        }
    }
}
