/*
 * Hands a top-tab tap to ShopSceneCategoryActivity.togglePopup with the tapped view and the tab
 * index. It keeps only the activity reference given at creation.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity;
import com.zenravio.yizhong.view.widget.TopTabLayout;

public final class TopTabClickListener implements TopTabLayout.OnItemClickListener {
    private final ShopSceneCategoryActivity activity;

    private TopTabClickListener(ShopSceneCategoryActivity activity) {
        this.activity = activity;
    }

    public static TopTabLayout.OnItemClickListener create(ShopSceneCategoryActivity activity) {
        return new TopTabClickListener(activity);
    }

    @Override
    public void onItemClicked(View v, int tabIndex) {
        ShopSceneCategoryActivity.togglePopup(activity, v, tabIndex);
    }
}
