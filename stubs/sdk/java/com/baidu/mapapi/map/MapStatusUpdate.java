// Stand-in for the Baidu Map SDK (not served): a change of the map status, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status this update asks for, from the current one on a view of the given size. */
    MapStatus apply(MapStatus current, int width, int height, float density) {
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), fitZoom(current.zoom, width, height, density));
        }
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }

    /** The highest zoom at which the bounds fill at most 80% of the view. */
    private float fitZoom(float currentZoom, int width, int height, float density) {
        double dx = Math.abs(Projection.worldX(bounds.northeast.longitude, 1) - Projection.worldX(bounds.southwest.longitude, 1));
        double dy = Math.abs(Projection.worldY(bounds.northeast.latitude, 1) - Projection.worldY(bounds.southwest.latitude, 1));
        if (width <= 0 || height <= 0 || (dx == 0 && dy == 0)) {
            return currentZoom;
        }
        double scale = Math.min(dx > 0 ? width * 0.8 / dx : Double.MAX_VALUE, dy > 0 ? height * 0.8 / dy : Double.MAX_VALUE);
        return (float) (Math.log(scale / (Projection.TILE * density)) / Math.log(2));
    }
}
