/*
 * Feeds location results to a map screen. A fix that arrives while the map view exists turns on
 * the my-location layer if needed, updates it with the fix's position and accuracy radius, and
 * passes the fix to the activity. Errors go to the activity's failure handler. In both cases the
 * prompt is toasted only while showLocationPrompt is set, and the flag is then cleared.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.zenravio.yizhong.view.module.map.BaseMapActivity;

/**
 * 定位监听
 */
public class MyLocationListener implements LocationCallback {
    final BaseMapActivity activity;

    public MyLocationListener(BaseMapActivity activity) {
        this.activity = activity;
    }

    private void showErrorOnce(String prompt) {
        if (activity.showLocationPrompt) {
            MessageUtils.showToast(activity, prompt, -2);
            activity.showLocationPrompt = false;
        }
    }

    @Override
    public void onLocationReceived(BDLocation location, String prompt) {
        // A fix that arrives with no map view is dropped before touching the map, and no prompt is
        // shown.
        if (location == null || activity.mapView == null) {
            return;
        }
        if (!activity.baiduMap.isMyLocationEnabled()) {
            activity.enableMyLocation();
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        activity.onLocationReceived(location, prompt);
        showErrorOnce(prompt);
    }

    @Override
    public void onLocationError(String prompt) {
        activity.onLocationFailed(prompt);
        showErrorOnce(prompt);
    }
}
