/*
 * Hides the map's info window whenever the user taps it, reaching the BaiduMap through
 * MapActivity.getBaiduMap.
 */
package unnamed;

import com.baidu.mapapi.map.InfoWindow;
import com.zenravio.yizhong.view.module.map.MapActivity;

public class MapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MapActivity mapActivity;

    public MapInfoWindowClickListener(MapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void onInfoWindowClick() {
        // The tap only hides the window; nothing else about the marker or map changes.
        com.zenravio.yizhong.view.module.map.MapActivity.getBaiduMap(mapActivity).hideInfoWindow();
    }
}
