/*
 * Receives the city list for the city choice screen. On failure it sets the loading pager to its
 * error state; on success it sets the success state and fills the city adapter with the list.
 */
package unnamed;

import android.util.Log;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.main.CityChooseActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

import java.util.List;

public class CityChooseCallback implements ApiCallback<List<City>> {
    final CityChooseActivity activity;

    public CityChooseCallback(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String e) {
        Log.i("CityChooseActivity", e);
        // The error text is only logged; the user sees just the pager's error state.
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
    }

    @Override
    public void onSuccess(final List<City> cityList) {
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        CityChooseActivity.getCityAdapter(activity).setItems(cityList);
    }
}
