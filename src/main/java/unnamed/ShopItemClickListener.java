/*
 * Passes a click on a shop list item to ShopSceneCategoryActivity.openShopDetail with the view,
 * the item cast to Shop and its index. An item of another type makes the cast throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity;

public final class ShopItemClickListener implements ItemClickListener {
    private final ShopSceneCategoryActivity activity;

    private ShopItemClickListener(ShopSceneCategoryActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener create(ShopSceneCategoryActivity activity) {
        return new ShopItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, Object data, int idx) {
        ShopSceneCategoryActivity.openShopDetail(activity, view, (Shop) data, idx);
    }
}
