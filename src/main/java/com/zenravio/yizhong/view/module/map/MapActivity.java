/*
 * Shows one shop on a Baidu map: the shop name and coordinate string come from the launching
 * Intent, the map centres on the shop at zoom 18, a marker is added there and its name pops up in
 * an info window right away. onCreate runs these steps in a fixed order, because initMap needs
 * shopLocation and showInfoWindow compares against shopMarker. The my-location layer with
 * direction and location updates run alongside, and updates stop only in onDestroy. Static
 * accessors expose the map, the view and a follow flag, and handleMarkerClick routes a clicked
 * marker back to showInfoWindow.
 */
package com.zenravio.yizhong.view.module.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseActivity;

import unnamed.LocationHelper;
import unnamed.CoordinateUtils;
import unnamed.MapMarkerClickListener;
import unnamed.MapInfoWindowClickListener;
import unnamed.MapLocationListener;

/**
 * <地图> 只显示单个商家位置
 */
public class MapActivity extends BaseActivity {

    private String shopName;

    private LatLng shopLocation;

    private MapView mapView = null;

    private BaiduMap baiduMap;

    private UiSettings uiSettings;

    private Marker shopMarker;

    private InfoWindow infoWindow;

    /**
     * Starts true and is read and written only through isFirstLocation and setFirstLocation.
     */
    private boolean locationFollowing = true;
    private MapLocationListener locationListener = new MapLocationListener(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Intent intent = getIntent();
        shopName = intent.getStringExtra("shop_name");
        // Parsed before initMap, which centres on shopLocation.
        shopLocation = CoordinateUtils.parseLatLng(intent.getStringExtra("shop_coordinate"));
        initMap();
        // The marker must exist before showInfoWindow, which shows a window only for the shop
        // marker.
        addShopMarker();
        setMarkerClickListener();
        enableMyLocation();
        startLocation();
        showInfoWindow(shopMarker);
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.bd_map_view);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        uiSettings.setCompassEnabled(true);
        mapView.showZoomControls(false);
        // Animates to the shop at zoom 18 over 1000 ms rather than starting there.
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(shopLocation).zoom(18).build());
        baiduMap.animateMapStatus(msUpdate, 1000);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private void showInfoWindow(Marker marker) {

        // The Button only supplies drawn content: it is rendered to a bitmap and never laid out in
        // the activity.
        Button btn = new Button(getApplicationContext());
        btn.setBackgroundResource(R.drawable.popup_map);
        btn.setGravity(Gravity.CENTER);

        // Any marker other than the shop marker leaves the current window unchanged.
        if (shopMarker == marker) {
            btn.setText(shopName);
            MapInfoWindowClickListener windowClickListener = new MapInfoWindowClickListener(this);
            LatLng latlng = marker.getPosition();
            // The window is offset by -47 pixels on the y axis from the marker position and passes
            // taps to MapInfoWindowClickListener.
            infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(btn), latlng, -47, windowClickListener);
            baiduMap.showInfoWindow(infoWindow);
        }
    }

    private void addShopMarker() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map);
        OverlayOptions option = new MarkerOptions().position(shopLocation).icon(bitmap);
        // Kept so showInfoWindow can recognise the shop marker by identity.
        shopMarker = (Marker) baiduMap.addOverlay(option);
    }

    private void setMarkerClickListener() {
        baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
    }

    private void enableMyLocation() {
        /** <开启定位图层> */
        baiduMap.setMyLocationEnabled(true);
        /* <设置定位参数> LocationMode mLocationMode, boolean enableDirection, BitmapDescriptor customMarker */
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, null);
        // Unlike BaseMapActivity, direction display is enabled here.
        baiduMap.setMyLocationConfigeration(config);
    }

    private void startLocation() {
        LocationHelper.getInstance().startLocation(locationListener);
    }

    @Override
    protected void onDestroy() {
        // Location updates stop only here; onPause pauses the map view but leaves updates running.
        LocationHelper.getInstance().stopLocation();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Static accessors let code holding an activity reach the private fields and showInfoWindow.
     */
    public static BaiduMap getBaiduMap(MapActivity activity) {
        return activity.baiduMap;
    }

    public static MapView getMapView(MapActivity activity) {
        return activity.mapView;
    }

    public static boolean isFirstLocation(MapActivity activity) {
        return activity.locationFollowing;
    }

    public static void setFirstLocation(MapActivity activity, boolean firstLocation) {
        activity.locationFollowing = firstLocation;
    }

    public static void handleMarkerClick(MapActivity activity, Marker marker) {
        activity.showInfoWindow(marker);
    }
}
