// Stand-in for the Baidu Map SDK (not served): the map controller of a MapView. It keeps the
// overlays, the info window, the my-location layer and the map status, and tells the listeners the
// code sets about status changes, map clicks and marker clicks.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * No base map is drawn here, so setMapType and setMyLocationConfigeration only store their values
 * and nothing reads them, while the SDK changes the map tiles and the location icon with them. A
 * status change also takes effect at once instead of moving step by step. The start and change
 * callbacks are posted to the main thread, and the finish callback is posted after the given
 * duration.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<Overlay>();
    /** The SDK's default view: Beijing at zoom 12. */
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    int mapType = MAP_TYPE_NORMAL;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        invalidate();
    }

    /** Applies the update now; the finish callback comes when the animation time is over. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update, durationMs);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, 0);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Null until the map view has a size. */
    public Projection getProjection() {
        return view.getWidth() > 0 && view.getHeight() > 0 ? view.projection() : null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.showInfoView(null);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    private void changeStatus(MapStatusUpdate update, int durationMs) {
        final MapStatus next = update.apply(status, view.getWidth(), view.getHeight(), view.density());
        status = next;
        view.onStatusChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                statusStarted(next);
                statusChanging(next);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusFinished(next);
            }
        }, Math.max(0, durationMs));
    }

    /** A gesture of the user moved the map. */
    void moveTo(MapStatus next) {
        status = next;
        view.onStatusChanged();
        statusChanging(next);
    }

    void statusStarted(MapStatus s) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(s);
        }
    }

    void statusChanging(MapStatus s) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(s);
        }
    }

    void statusFinished(MapStatus s) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(s);
        }
    }

    void invalidate() {
        view.invalidate();
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        clear();
        mapClickListener = null;
        markerClickListener = null;
        statusChangeListener = null;
    }
}
