/*
 * Opens ShopDetailActivity for the shop that a row reports and passes the shop's id as the
 * "shop_id" extra. The activity given at construction starts it, and the row position plays no
 * part.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.category.BaseSceneCategoryFilterActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

/**
 * A shop row opens the shop's detail.
 */
public class TabSelectListener implements ItemClickListener<Shop> {
    final BaseSceneCategoryFilterActivity activity;

    public TabSelectListener(BaseSceneCategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Shop shop, int position) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.id);
        activity.startActivity(intent);
    }
}
