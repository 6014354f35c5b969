/*
 * Handles taps on empty map area on the list map screen: it switches the selected marker back to
 * its unselected icon and hides any info window. Taps on map points of interest are left unhandled
 * by returning false.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class MapClickListener implements BaiduMap.OnMapClickListener {
    final BaseListMapActivity activity;

    public MapClickListener(BaseListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (activity.selectedMarker != null) {
            activity.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(activity.getMarkerIcon(false)));
        }
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
