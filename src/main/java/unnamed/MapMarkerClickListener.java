/*
 * Forwards marker taps to MapActivity.handleMarkerClick and returns true, so the map treats every
 * marker tap as consumed.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.zenravio.yizhong.view.module.map.MapActivity;

public class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapActivity mapActivity;

    public MapMarkerClickListener(MapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        com.zenravio.yizhong.view.module.map.MapActivity.handleMarkerClick(mapActivity, marker);
        // Returning true stops the map's own handling of the tap.
        return true;
    }
}
