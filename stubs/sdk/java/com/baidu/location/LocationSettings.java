// Stand-in for the Baidu Location SDK (not served): this machine's location settings, read by the
// stand-in LocationClient and GeoCoder. Not an SDK class.
package com.baidu.location;

/**
 * The device's position comes from system properties: {@code yizhong.location.lng},
 * {@code yizhong.location.lat} (bd09ll degrees) and {@code yizhong.location.city}. Defaults: Hangzhou,
 * 120.1551, 30.2741, "杭州市". An empty or unreadable coordinate means the device has no fix; an
 * empty city means a fix without an address.
 */
public final class LocationSettings {

    private LocationSettings() {
    }

    /** Longitude, or NaN when the device has no fix. */
    public static double longitude() {
        return parse(System.getProperty("yizhong.location.lng", "120.1551"));
    }

    /** Latitude, or NaN when the device has no fix. */
    public static double latitude() {
        return parse(System.getProperty("yizhong.location.lat", "30.2741"));
    }

    /** City name, or null when empty. */
    public static String city() {
        String city = System.getProperty("yizhong.location.city", "杭州市");
        return city.isEmpty() ? null : city;
    }

    public static boolean hasFix() {
        return !Double.isNaN(longitude()) && !Double.isNaN(latitude());
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
