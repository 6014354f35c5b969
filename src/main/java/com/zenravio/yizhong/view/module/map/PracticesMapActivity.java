/*
 * Shows nearby experience stores as markers on the list map. Each accepted centre change asks
 * NearbyPracticesApi for stores within the visible radius, passing a PracticesMapCallback.
 * setPracticeMaps stores the groups and refreshMarkers draws them. A group becomes one count
 * marker or one marker per store depending on the zoom, and a store marker's title "group,store"
 * leads a click back to its data.
 */
package com.zenravio.yizhong.view.module.map;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.Practices4Map;

import java.util.List;

import unnamed.NearbyPracticesApi;
import unnamed.CoordinateUtils;
import unnamed.PracticeClickListener;
import unnamed.PracticesMapCallback;

/**
 * <点列> 地图上显示多个体验店
 */
public class PracticesMapActivity extends BaseListMapActivity {

    private List<Practices4Map> mapList;
    private NearbyPracticesApi nearbyApi;

    @Override
    public int getMarkerIcon(boolean isClicked) {
        // Experience-store icons replace the base shop icons; red marks the selected marker.
        return isClicked ? R.drawable.icon_exp_red : R.drawable.icon_exp_blue;
    }

    /**
     * <点击Marker: 显示体验店信息窗口, 切换Marker图标, 并把地图移到该点>
     * Marker的title格式为"分组下标,体验店下标"
     */
    @Override
    public void onMarkerClicked(Marker marker) {
        // Store marker titles are "i,j" as written by addMarkers, e.g. "2,0" selects the first
        // store of the third group.
        String[] title = marker.getTitle().split(",");
        int index = Integer.parseInt(title[0]);
        int posIndex = Integer.parseInt(title[1]);

        Practices4Map mapArray = mapList.get(index);
        Practice map = mapArray.practice.get(posIndex);
        showShopInfo(map.image.url, map.name, map.address);

        if (selectedMarker != null) {
            // The previous selection gets its normal icon back before the new marker is
            // highlighted, so only the newest click is shown red.
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(getMarkerIcon(false)));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(getMarkerIcon(true)));
        selectedMarker = marker;

        // infoView exists here because showShopInfo has just inflated or reused it.
        infoView.setOnClickListener(new PracticeClickListener(this, map));

        LatLng latlng = marker.getPosition();
        infoWindow = new InfoWindow(infoView, latlng, infoYOffset);
        baiduMap.showInfoWindow(infoWindow);
        infoWindowShown = true;
        // Centring on the marker loads no points, so the window stays.
        ignoreStatusChange = true;
        animateToLocation(latlng);
    }

    /** <地图中心改变后, 按可见范围请求附近体验点> */
    @Override
    protected void onMapCenterChanged(LatLng dstLatlng) {
        // Stops once onDestroy has nulled baiduMap.
        if (baiduMap == null) {
            return;
        }
        Projection projection = baiduMap.getProjection();
        int distance = defaultDistance;
        if (projection != null) {
            // The radius is the distance from the map centre to the left-edge midpoint, e.g. 2500
            // m gives a 2500 m query and a 500 m move threshold; without a projection it stays
            // 20000.
            distance = (int) DistanceUtil.getDistance(dstLatlng, projection.fromScreenLocation(centerPoint));
        }
        // Loads only when isCenterChanged reports a move or a zoom change; the API object is
        // created on the first load and reused.
        if (isCenterChanged(dstLatlng, distance)) {
            if (nearbyApi == null) {
                nearbyApi = new NearbyPracticesApi();
            }
            nearbyApi.listNearbyPractices(distance, dstLatlng.longitude, dstLatlng.latitude, new PracticesMapCallback(this));
        }
    }

    /** <设置界面标题> */
    protected void initData() {
        // super runs first, so centerPoint, cityName and the geocode request are set up before the
        // title.
        super.initData();
        setTitle("体验地图");
    }

    /** <根据获取的展示列表显示marker> */
    private void addMarkers() {
        for (int i = 0; i < mapList.size(); i++) {
            Practices4Map mapArray = mapList.get(i);

            // currentZoom is the zoom at the last accepted load. A group with total 3 at zoom 15
            // becomes one count marker titled with its index at its centre; at zoom 17 or more it
            // becomes three markers titled "i,0" to "i,2". The inner loop assumes practice holds
            // at least total entries.
            if (mapArray.total > 1 && currentZoom < 17) {
                String shopNum = CoordinateUtils.formatCount(mapArray.total);
                showCountIcon(shopNum);
                addMarker(countView, mapArray.centerCoordinate, "" + i);
            } else {
                for (int j = 0; j < mapArray.total; j++) {
                    Practice map = mapArray.practice.get(j);
                    addMarker(getMarkerIcon(false), map.coordinate, i + "," + j);
                }
            }
        }
    }

    public static List setPracticeMaps(PracticesMapActivity activity, List list) {
        // Stores the given list itself, with no copy, and returns it unchanged.
        activity.mapList = list;
        return list;
    }

    public static void refreshMarkers(PracticesMapActivity activity) {
        // Adds markers for the stored list without clearing the map first.
        activity.addMarkers();
    }
}
