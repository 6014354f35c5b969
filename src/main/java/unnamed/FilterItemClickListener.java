/*
 * Turns a click in a filter option grid into a call to
 * ShopSceneCategoryActivity.onFilterItemSelected. It adds the FilterOption and the menu index
 * fixed at creation.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity;

public final class FilterItemClickListener implements ItemClickListener {
    private final FilterOption option;
    private final ShopSceneCategoryActivity activity;
    private final int menuIndex;

    private FilterItemClickListener(ShopSceneCategoryActivity activity, FilterOption option, int idx) {
        this.activity = activity;
        this.option = option;
        this.menuIndex = idx;
    }

    public static ItemClickListener create(ShopSceneCategoryActivity activity, FilterOption option, int idx) {
        return new FilterItemClickListener(activity, option, idx);
    }

    @Override
    public void onItemClick(View view, Object data, int idx) {
        // The cast needs a String item, or it throws ClassCastException. idx is the clicked grid
        // position; menuIndex is the one given to create.
        ShopSceneCategoryActivity.onFilterItemSelected(activity, option, menuIndex, view, (String) data, idx);
    }
}
