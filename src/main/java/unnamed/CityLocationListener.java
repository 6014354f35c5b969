package unnamed;

import com.baidu.location.BDLocation;
import com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity;

/**
 * Refreshes the activity's data both on a location fix and on a location error, so the list still
 * loads when locating fails. Locating then stops: one result is enough (as for the practice tab).
 */
public class CityLocationListener implements LocationCallback {
    final ShopSceneCategoryActivity activity;

    public CityLocationListener(ShopSceneCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location, String loc) {
        ShopSceneCategoryActivity.getListLoader(activity).onRefresh();
        ShopSceneCategoryActivity.getDataManager(activity).stopLocation();
    }

    @Override
    public void onLocationError(String error) {
        ShopSceneCategoryActivity.getListLoader(activity).onRefresh();
        ShopSceneCategoryActivity.getDataManager(activity).stopLocation();
    }
}
