// Stand-in for the Baidu Map SDK (not served): what BaiduMap.addOverlay turns into an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Throws IllegalArgumentException when a required part is missing. */
    abstract Overlay createOverlay();
}
