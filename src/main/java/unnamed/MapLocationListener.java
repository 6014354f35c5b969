/*
 * Pushes each received location onto the MapActivity's BaiduMap as its my-location data. A fix is
 * skipped when the location is null or the activity has no map view. The activity's first-location
 * flag is cleared after a fix; errors are ignored.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.zenravio.yizhong.view.module.map.MapActivity;

public class MapLocationListener implements LocationCallback {
    final MapActivity mapActivity;

    private MapLocationListener(MapActivity activity) {
        mapActivity = activity;
    }

    public MapLocationListener(MapActivity activity, MapMarkerClickListener listener) {
        this(activity);
    }

    @Override
    public void onLocationReceived(BDLocation location, String address) {
        // Returns before building any data when either check fails, so the map is left as it was.
        if ((location == null) || (com.zenravio.yizhong.view.module.map.MapActivity.getMapView(mapActivity) == null))
            return;

        // Accuracy comes from the fix radius; the direction is always the fixed value 100, not the
        // device heading.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        com.zenravio.yizhong.view.module.map.MapActivity.getBaiduMap(mapActivity).setMyLocationData(data);

        // The flag only ever moves from true to false here, so later fixes leave it unchanged.
        if (com.zenravio.yizhong.view.module.map.MapActivity.isFirstLocation(mapActivity)) {
            com.zenravio.yizhong.view.module.map.MapActivity.setFirstLocation(mapActivity, false);
        }
    }

    @Override
    public void onLocationError(String message) {
    }
}
