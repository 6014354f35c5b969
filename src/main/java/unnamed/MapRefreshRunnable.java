/*
 * Runnable form of BaseListMapActivity.refresh for a given activity, built only through create, so
 * the refresh can be posted to run later.
 */
package unnamed;

import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public final class MapRefreshRunnable implements Runnable {
    private final BaseListMapActivity activity;

    private MapRefreshRunnable(BaseListMapActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseListMapActivity activity) {
        return new MapRefreshRunnable(activity);
    }

    public void run() {
        BaseListMapActivity.refresh(activity);
    }
}
