/*
 * Handles a forward geocode result for the list map screen. On success, and only while no location
 * fix exists yet, it centers the map on the geocoded point and loads map data there. A null or
 * failed result shows a toast instead. Reverse geocode results are ignored.
 */
package unnamed;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class GeoCodeListener implements OnGetGeoCoderResultListener {
    final BaseListMapActivity activity;

    public GeoCodeListener(BaseListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Once the activity has a location fix, a successful geocode no longer moves the map,
            // so the fix takes precedence over the city point.
            if (!BaseListMapActivity.hasLocated(activity)) {
                final LatLng latLng = result.getLocation();
                activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                BaseListMapActivity.loadMapData(activity);
                Logger.log("BaseListMap", "onGetGeoCodeResult");
            }
        } else {
            MessageUtils.showToast(activity, "当前城市坐标获取失败", -2);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
