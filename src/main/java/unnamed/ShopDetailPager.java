package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

/**
 * The newer shop detail's pager; its loaded view is the sections list.
 */
public class ShopDetailPager extends LoadingPager {
    final ShopDetailActivity activity;

    public ShopDetailPager(ShopDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
        init();
    }

    @Override
    public View createLoadedView() {
        return ShopDetailActivity.getRecyclerView(activity);
    }
}
