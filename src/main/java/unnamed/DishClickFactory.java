/*
 * Adapts a list click into a call on the want page. The factory method returns it typed only as
 * the generic listener.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Dishes;
import com.zenravio.yizhong.view.module.shop.wantoreaten.WantActivity;

/**
 * Hands the want page a tapped dish.
 */
public final class DishClickFactory implements ItemClickListener<Dishes> {
    private final WantActivity activity;

    /**
     * Private, so instances come only from create.
     */
    private DishClickFactory(WantActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener<Dishes> create(WantActivity activity) {
        return new DishClickFactory(activity);
    }

    @Override
    public void onItemClick(View view, Dishes dish, int position) {
        // Forwards the view, dish and position unchanged to the page's static handler.
        WantActivity.handleDishClick(activity, view, dish, position);
    }
}
