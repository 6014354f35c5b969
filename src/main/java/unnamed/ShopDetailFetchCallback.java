/*
 * Feeds the newer ShopDetailActivity. On success the detail goes to onShopDetailLoaded and the
 * pager switches to its content. On error the server's text decides between the empty page for a
 * removed or missing shop and the generic error page.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

/**
 * The newer shop detail arrived: its sections show; a shop no longer there gets the empty page.
 */
public class ShopDetailFetchCallback implements ApiCallback<ShopDetail> {
    final ShopDetailActivity activity;

    public ShopDetailFetchCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShopDetail detail) {
        // The sections are built from the detail before the pager reports success.
        ShopDetailActivity.onShopDetailLoaded(activity, detail);
        ShopDetailActivity.getLoadingPager(activity).setLoadingResult(LoadingPager.LoadResult.SUCCEED);
    }

    @Override
    public void onError(String error) {
        LoadingPager pager = ShopDetailActivity.getLoadingPager(activity);
        // This is the same exact-text check the older detail uses. Any other message, including a
        // different wording of the same case, shows the error page.
        if (error.equals("删除或者不存在")) {
            pager.setErrorText("该店已下架，返回查看更多好店");
            // EMPTY, so the pager shows the "go back for more shops" text instead of a retry page.
            pager.setLoadingResult(LoadingPager.LoadResult.EMPTY);
        } else {
            pager.setLoadingResult(LoadingPager.LoadResult.ERROR);
        }
    }
}
