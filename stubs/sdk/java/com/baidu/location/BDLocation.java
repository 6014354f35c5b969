// Stand-in for the Baidu Location SDK (not served): one location fix.
package com.baidu.location;

/**
 * Each fix here is read from system properties through LocationSettings and always reports GPS
 * with a 10 m radius; with no fix it keeps TypeCriteriaException.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private float radius;
    private String city;

    public BDLocation() {
    }

    /** The fix this machine's settings give, see {@link LocationSettings}. */
    static BDLocation fromSettings() {
        BDLocation location = new BDLocation();
        if (LocationSettings.hasFix()) {
            location.locType = TypeGpsLocation;
            location.latitude = LocationSettings.latitude();
            location.longitude = LocationSettings.longitude();
            location.radius = 10f;
            location.city = LocationSettings.city();
        }
        return location;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }
}
