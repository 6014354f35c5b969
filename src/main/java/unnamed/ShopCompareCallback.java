/*
 * Feeds a ShopCompareActivity with the comparison rows. On success the adapter gets the list and
 * the loading pager shows either content or its empty state. On error the pager shows the server's
 * text on its error page.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShopCompare;
import com.zenravio.yizhong.view.module.shop.ShopCompareActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

import java.util.List;

/**
 * The compared rows arrived and show; a failure shows the error page, whose tap retries.
 */
public class ShopCompareCallback implements ApiCallback<List<ShopCompare>> {
    final ShopCompareActivity activity;

    public ShopCompareCallback(ShopCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ShopCompare> rows) {
        ShopCompareActivity.getAdapter(activity).setItems(rows);
        // The adapter receives the list first, even when it is null. A null or empty list then
        // selects EMPTY, and any other list selects SUCCEED.
        activity.getLoadingPager().setLoadingResult(rows == null || rows.isEmpty()
                ? LoadingPager.LoadResult.EMPTY : LoadingPager.LoadResult.SUCCEED);
    }

    @Override
    public void onError(String error) {
        // The text is set before the ERROR state, so the error page shows it.
        activity.getLoadingPager().setErrorText(error);
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
    }
}
