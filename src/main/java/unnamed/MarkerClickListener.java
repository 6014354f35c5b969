/*
 * Handles marker taps on the list map screen according to the marker's title. A title containing a
 * comma goes to the activity's marker handler; any other title zooms the map one level in around
 * the marker. Returning true consumes every tap.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaseListMapActivity activity;

    public MarkerClickListener(BaseListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTitle().contains(",")) {
            activity.onMarkerClicked(marker);
        } else {
            LatLng ll = marker.getPosition();
            // The float zoom is truncated before adding one, so 12.6 becomes 13, not 13.6.
            int zoom = (int) activity.baiduMap.getMapStatus().zoom + 1;
            activity.animateToLocation(ll, zoom);
        }
        return true;
    }
}
