// Stand-in for the Baidu Map SDK (not served): route search. Answers on the main thread with the
// stand-in driving route between the two nodes (see DrivingRouteLine).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        // The route is built at once on the caller's thread and only its delivery waits for the
        // main looper; the real SDK fetches routes from Baidu's servers.
        final DrivingRouteResult result = option.from == null || option.to == null
                || option.from.location == null || option.to.location == null
                ? new DrivingRouteResult(null)
                : new DrivingRouteResult(Collections.singletonList(new DrivingRouteLine(option.from.location, option.to.location)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
