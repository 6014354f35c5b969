/*
 * Wraps a call to BaseListMapActivity.moveTo with a fixed activity and point so the move can be
 * posted as a Runnable. The private constructor makes create the only way to build one.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public final class MapMoveRunnable implements Runnable {
    private final BaseListMapActivity activity;
    private final LatLng location;

    private MapMoveRunnable(BaseListMapActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    public static Runnable create(BaseListMapActivity activity, LatLng location) {
        return new MapMoveRunnable(activity, location);
    }

    public void run() {
        BaseListMapActivity.moveTo(activity, location);
    }
}
