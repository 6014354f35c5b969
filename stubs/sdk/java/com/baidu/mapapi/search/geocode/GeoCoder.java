// Stand-in for the Baidu Map SDK (not served): geocoding. The only place it knows is this
// machine's own city (LocationSettings: yizhong.location.city at yizhong.location.lng/lat); a city
// or address naming it (with or without the trailing 市) geocodes to that coordinate, any other is
// not found. Answers on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSettings;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String name = option.address != null ? option.address : option.city;
        final GeoCodeResult result = new GeoCodeResult(
                LocationSettings.hasFix() && sameCity(name, LocationSettings.city())
                        ? new LatLng(LocationSettings.latitude(), LocationSettings.longitude()) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static boolean sameCity(String a, String b) {
        return a != null && b != null && !strip(a).isEmpty() && strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
