/*
 * Handles the server's answer to a collect toggle on the newer shop detail. On success it shows a
 * centered message, flips the detail's isCollected flag between 1 and 0, selects the like button
 * to match and reports the new state through onCollectResult. On failure only a message shows.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;

/**
 * The newer shop detail's like button: collected or uncollected (srv 2018), told, shown and
 * handed back to the caller.
 */
public class ShopCollectCallback implements ApiCallback<Object> {
    final ShopDetailActivity activity;

    public ShopCollectCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ShopDetail detail = ShopDetailActivity.getShopDetail(activity);
        // The message is chosen before the flip, so a shop that was collected gets the "cancel
        // collect" text.
        MessageUtils.showCenterText(activity, detail.isCollected() ? "取消收藏成功" : "店铺收藏成功");
        // Whatever isCollected() reports, the field is stored as the opposite: true gives 0, false
        // gives 1.
        detail.isCollected = detail.isCollected() ? 0 : 1;
        ShopDetailActivity.getLikeButton(activity).setSelected(detail.isCollected());
        ShopDetailActivity.onCollectResult(activity, detail.id, detail.isCollected);
    }

    @Override
    public void onError(String error) {
        // Nothing was flipped on failure, so the flag still tells which action failed.
        MessageUtils.showCenterText(activity, ShopDetailActivity.getShopDetail(activity).isCollected() ? "取消收藏失败" : "店铺收藏失败");
    }
}
