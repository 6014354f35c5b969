package unnamed;

import com.baidu.location.BDLocation;
import com.zenravio.yizhong.view.module.shop.category.BaseSceneCategoryFilterActivity;

/**
 * Reloads the list on a location fix and on a location error, then stops locating, as
 * CityLocationListener does for the category list.
 */
public class LocationChangeListener implements LocationCallback {
    final BaseSceneCategoryFilterActivity activity;

    public LocationChangeListener(BaseSceneCategoryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location, String loc) {
        activity.listLoader.onRefresh();
        BaseSceneCategoryFilterActivity.getObserver(activity).stopLocation();
    }

    @Override
    public void onLocationError(String error) {
        activity.listLoader.onRefresh();
        BaseSceneCategoryFilterActivity.getObserver(activity).stopLocation();
    }
}
