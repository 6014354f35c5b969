/*
 * Handles the shop detail load. On success it fills the story adapter from shop.story and attaches
 * it to the shop adapter before setting the shop. It then updates the like icon, marks the loading
 * pager as succeeded and shows the menu buttons. On failure the pager shows either the empty state
 * or an error.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class ShopLoadCallback implements ApiCallback<Shop> {

    final ShopDetailActivity activity;

    public ShopLoadCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Shop shop) {
        ShopDetailActivity.getStoryAdapter(activity).setItems(shop.story);
        ShopDetailActivity.getShopAdapter(activity).setStoryAdapter(ShopDetailActivity.getStoryAdapter(activity));
        ShopDetailActivity.getShopAdapter(activity).setShop(shop);
        ShopDetailActivity.refreshLikeIcon(activity, shop.isCollected);
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        ShopDetailActivity.showMenuButtons(activity, true);
    }

    @Override
    public void onError(String error) {
        // Only the deleted-or-missing server message leads to the empty state, with its own text.
        // Every other error shows the generic error state.
        if(error.equals("删除或者不存在")) {
            activity.getLoadingPager().setErrorText("该店已下架，返回查看更多好店");
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
        }else
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
    }
}
