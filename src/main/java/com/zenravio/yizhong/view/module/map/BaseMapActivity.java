/*
 * Base for Baidu map screens: initView builds the map, turns on the my-location layer and starts
 * locating, in that order because the later steps use baiduMap. Location runs through the
 * LocationHelper singleton with one listener; it stops in onPause and onDestroy and restarts in
 * onResume, while the MapView gets the matching lifecycle calls. Every addMarker overload funnels
 * into the LatLng and BitmapDescriptor version, which adds the overlay and tags it with a title.
 * The empty location callbacks are hooks for subclasses to override.
 */
package com.zenravio.yizhong.view.module.map;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import unnamed.LocationHelper;
import unnamed.CoordinateUtils;
import unnamed.MyLocationListener;
import unnamed.MessageUtils;

public abstract class BaseMapActivity extends BaseToolbarActivity {

    /**
     * Null until initMap runs and again after onDestroy; the methods that check baiduMap for null
     * do nothing in those windows.
     */
    public MapView mapView = null;
    public BaiduMap baiduMap = null;
    private MyLocationListener locationListener = new MyLocationListener(this);
    /**
     * Public flag read by subclasses; BaseListMapActivity turns it off after the first fix in the
     * selected city.
     */
    public boolean locationEnabled = true;
    public boolean showLocationPrompt = true;

    /** <重写基类方法> */
    @Override
    protected void initView() {
        super.initView();
        // Order matters: initMap creates baiduMap, which enableMyLocation uses without a null
        // check.
        initMap();
        enableMyLocation();
        startLocating();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location stops while the screen is hidden; onResume starts it again with the same
        // listener.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        LocationHelper.getInstance().startLocation(locationListener);
    }

    @Override
    protected void onDestroy() {
        LocationHelper.getInstance().stopLocation();
        // The layer is disabled and the MapView destroyed before the fields are nulled, which
        // turns later addMarker, animateToLocation and clearMap calls into no-ops.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        baiduMap = null;
        mapView = null;
        super.onDestroy();
    }

    /** <初始化地图对象, 开启手势操作, 不显示缩放控件, 普通地图模式> */
    protected void initMap() {
        // Subclasses that override this must call it first, since it assigns mapView and baiduMap.
        mapView = (MapView) findViewById(R.id.bd_map_view);
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        uiSettings.setCompassEnabled(true);
        /** <隐藏地图上的缩放控件> */
        mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    /**
     * <显示自定义Marker图标>
     * @param res 资源Marker的样式
     * @param dstLatlng 为地图点的经纬度
     * @param title 符号标题，用来识别点击事件
     */
    protected void addMarker(int res, LatLng dstLatlng, String title) {
        // Resource icons and view icons both become a BitmapDescriptor and go through the matching
        // coordinate overload.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(res);
        addMarker(bitmap, dstLatlng, title);
    }

    /** <显示自定义Marker图标> */
    protected void addMarker(int res, String dstStrLatlng, String title) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(res);
        addMarker(bitmap, dstStrLatlng, title);
    }

    /** <显示自定义Marker View图标> */
    protected void addMarker(View view, String dstStrLatlng, String title) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        addMarker(bitmap, dstStrLatlng, title);
    }

    /** <显示自定义Marker图标> */
    protected void addMarker(BitmapDescriptor res, LatLng dstLatlng, String title) {
        // 添加地图点
        if (baiduMap == null) {
            return;
        }
        // Adding MarkerOptions yields a Marker, which is why the cast below holds.
        OverlayOptions option = new MarkerOptions().position(dstLatlng).icon(res);
        Overlay overlay = baiduMap.addOverlay(option);
        // Only a non-empty title is stored; click handlers read it back to find the item, e.g.
        // "2,0" in PracticesMapActivity.
        if (!TextUtils.isEmpty(title)) {
            Marker marker = (Marker) overlay;
            marker.setTitle(title);
        }
    }

    /** <增加自定义Marker图标> */
    protected void addMarker(BitmapDescriptor res, String dstStrLatlng, String title) {
        // CoordinateUtils turns the coordinate string into a LatLng before delegating.
        LatLng dstLatLng = CoordinateUtils.parseLatLng(dstStrLatlng);
        addMarker(res, dstLatLng, title);
    }

    /** <请求定位成功回调> */
    public void onLocationReceived(BDLocation location, String locType) {

    }

    /** <请求定位失败回调> */
    public void onLocationFailed(String desc) {

    }

    /** <移动到此经纬度> */
    public void animateToLocation(LatLng srcLatlng) {
        if (baiduMap != null) {
            // Keeps the current zoom and animates the centre over 300 ms.
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(srcLatlng);
            baiduMap.animateMapStatus(msUpdate, 300);
        }
    }

    /** <移动到此经纬度, 并指定zoom值> */
    public void animateToLocation(LatLng srcLatlng, int zoom) {
        if (baiduMap != null) {
            // Sets centre and zoom together in one 300 ms animation.
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(srcLatlng).zoom(zoom).build());
            baiduMap.animateMapStatus(msUpdate, 300);
        }
    }

    /**
     * Has no null check, so it must follow initMap.
     */
    public void enableMyLocation() {
        /** <开启定位图层> */
        baiduMap.setMyLocationEnabled(true);
        /* <设置定位参数> LocationMode mLocationMode, boolean enableDirection, BitmapDescriptor customMarker */
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        baiduMap.setMyLocationConfigeration(config);
    }

    protected void startLocating() {
        // Shows the locating string as a toast, then starts updates with the shared listener.
        MessageUtils.showToastRes(this, R.string.location_now, -2);
        LocationHelper.getInstance().startLocation(locationListener);
    }

    /** <清空地图上所有Overlay> */
    public void clearMap() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
    }

}
