/*
 * Turns a generic list item click into CityChooseActivity.dispatchCityPicked, casting the item to
 * City.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.main.CityChooseActivity;

public final class CityItemClickListener implements ItemClickListener {
    private final CityChooseActivity activity;

    private CityItemClickListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener create(CityChooseActivity activity) {
        return new CityItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A non-City item throws ClassCastException here; the view and position are passed on
        // unchanged.
        CityChooseActivity.dispatchCityPicked(activity, view, ((City) data), position);
    }
}
