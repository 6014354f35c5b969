/*
 * Handles the reply to a request that collects or uncollects a shop. On success it flips
 * isCollected between 0 and 1, then passes the new state to the shop adapter, the like icon and
 * deliverCollectResult. On failure it only shows a message.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

public class CollectResultCallback implements ApiCallback<Object> {

    final ShopDetailActivity activity;
    final Shop shop;

    public CollectResultCallback(ShopDetailActivity activity, Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onSuccess(Object data) {
        // The message is chosen before the flip on the next line, so isCollected still holds the
        // state the request was changing from.
        MessageUtils.showCenterText(activity, shop.isCollected == 0? "店铺收藏成功": "取消收藏成功");
        shop.isCollected = shop.isCollected == 0? 1:0;
        ShopDetailActivity.getShopAdapter(activity).setShop(shop);
        ShopDetailActivity.refreshLikeIcon(activity, shop.isCollected);
        ShopDetailActivity.deliverCollectResult(activity, shop.id, shop.isCollected);
    }

    @Override
    public void onError(String error) {
        MessageUtils.showCenterText(activity, shop.isCollected == 0? "店铺收藏失败": "取消收藏失败");
    }
}
