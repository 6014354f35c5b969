package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.category.BaseSceneCategoryFilterActivity;
import com.zenravio.yizhong.view.widget.TopTabLayout;

/**
 * A tap on a filter tab closes the open choices, or opens that tab's choices.
 */
public class TabClickListener implements TopTabLayout.OnItemClickListener {
    final BaseSceneCategoryFilterActivity activity;

    public TabClickListener(BaseSceneCategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View v, int index) {
        if (activity.dropdown != null && activity.dropdown.isShowing()) {
            activity.dropdown.dismiss();
        } else {
            BaseSceneCategoryFilterActivity.showSubCateDropdown(activity, index);
        }
    }
}
