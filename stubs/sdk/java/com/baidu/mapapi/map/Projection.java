// Stand-in for the Baidu Map SDK (not served): screen pixels <-> coordinates for the current map
// status, in a Web Mercator plane of 256 dp per tile at zoom 0.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    static final double TILE = 256;

    private final LatLng target;
    private final int width;
    private final int height;
    private final double scale;

    /**
     * Only the status's target and zoom enter this projection, so rotation and tilt, which the
     * real SDK's projection follows, change nothing here.
     */
    Projection(MapStatus status, int width, int height, float density) {
        this.target = status.target;
        this.width = width;
        this.height = height;
        this.scale = TILE * density * Math.pow(2, status.zoom);
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng point) {
        double x = worldX(point.longitude, scale) - worldX(target.longitude, scale) + width / 2.0;
        double y = worldY(point.latitude, scale) - worldY(target.latitude, scale) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(target.longitude, scale) + point.x - width / 2.0;
        double y = worldY(target.latitude, scale) + point.y - height / 2.0;
        double longitude = x / scale * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new LatLng(latitude, longitude);
    }
}
