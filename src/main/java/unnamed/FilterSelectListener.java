package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.category.BaseSceneCategoryFilterActivity;

/**
 * A choice in a tab's drop-down: the tab shows it, the screen reacts to it (tags, title), and the
 * list reloads with it.
 */
public class FilterSelectListener implements ItemClickListener<String> {
    final BaseSceneCategoryFilterActivity activity;
    final FilterOption option;
    final int tab;

    public FilterSelectListener(BaseSceneCategoryFilterActivity activity, FilterOption option, int tab) {
        this.activity = activity;
        this.option = option;
        this.tab = tab;
    }

    @Override
    public void onItemClick(View view, String label, int position) {
        ((TextView) activity.tabLayout.getTabAt(tab).findViewById(R.id.tv_cate)).setText(label);
        activity.onItemSelected(tab, position, label);
        activity.state.selectedIndexes[option.valueType] = option.values.get(position);
        activity.helper.setFilters(activity.state.selectedIndexes);
        activity.listLoader.onRefresh();
        activity.dropdown.dismiss();
    }
}
