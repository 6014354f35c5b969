// Stand-in for the Baidu Map SDK (not served): opens a route in the external Baidu Map app. That
// app is not installed here, so opening fails with an exception, as on a phone without it.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        throw new IllegalStateException("Baidu Map app is not installed");
    }

    public static void finish(Context context) {
    }
}
