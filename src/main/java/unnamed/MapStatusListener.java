/*
 * Reacts to map camera changes on the list map screen. The start of a change notifies the
 * activity, and the end of one reloads map data unless the activity has asked for that change to
 * be skipped.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final BaseListMapActivity activity;

    public MapStatusListener(BaseListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        if (activity.ignoreStatusChange) {
            // The flag is cleared as it is read, so it suppresses exactly one finished change.
            activity.ignoreStatusChange = false;
        } else {
            BaseListMapActivity.loadMapData(activity);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        BaseListMapActivity.onMapMoveStart(activity);
    }
}
