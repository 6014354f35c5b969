// Stand-in for the Baidu Map SDK (not served): a point of interest of the base map. The stand-in
// map has none, so onMapPoiClick is never called.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
