// Stand-in for the Baidu Map SDK (not served): the helper that offers to fetch the Baidu Map app.
// This machine has no app store to fetch it from, so nothing opens.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
