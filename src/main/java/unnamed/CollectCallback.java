/*
 * Handles the answer to toggling a shop's favourite state on the old shop detail screen. On
 * success it flips isCollected and passes the new state to the adapter, the like icon and the
 * collect result. On failure it only shows a message.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivityOld;

/**
 * CollectResultCallback for ShopDetailActivityOld.
 */
public class CollectCallback implements ApiCallback<Object> {
    final ShopDetailActivityOld activity;
    final Shop shop;

    public CollectCallback(ShopDetailActivityOld activity, Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onSuccess(Object data) {
        // The message is chosen before the flip, so isCollected 0 here means the shop was just
        // added.
        MessageUtils.showCenterText(activity, shop.isCollected == 0 ? "店铺收藏成功" : "取消收藏成功");
        shop.isCollected = shop.isCollected == 0 ? 1 : 0;
        ShopDetailActivityOld.getShopAdapter(activity).setShop(shop);
        ShopDetailActivityOld.setLikeIcon(activity, shop.isCollected);
        ShopDetailActivityOld.setCollectResult(activity, shop.id, shop.isCollected);
    }

    @Override
    public void onError(String error) {
        MessageUtils.showCenterText(activity, shop.isCollected == 0 ? "店铺收藏失败" : "取消收藏失败");
    }
}
