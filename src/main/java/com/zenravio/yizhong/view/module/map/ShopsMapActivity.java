/*
 * Shows nearby shops as map markers and opens a shop's info window when one of its markers is
 * tapped. When the map centre moves far enough, as decided by isCenterChanged, onMapCenterChanged
 * requests shops within the visible radius. The static setShopMaps and refreshMarkers store the
 * returned list of groups and draw it. A marker's title encodes its position in that list,
 * "group,shop" for a single shop, so onMarkerClicked needs shopMaps to still be the list that was
 * used when the markers were added.
 */
package com.zenravio.yizhong.view.module.map;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenravio.yizhong.data.bean.ShopMap;
import com.zenravio.yizhong.data.bean.Shops4Map;

import java.util.List;

import unnamed.NearbyShopsApi;
import unnamed.CoordinateUtils;
import unnamed.ShopClickListener;
import unnamed.ShopsMapCallback;

/**
 * 好店地图
 */
public class ShopsMapActivity extends BaseListMapActivity {
    /**
     * Groups of shops, each with a centre coordinate, a total count and its shop list.
     */
    private List<Shops4Map> shopMaps;
    private NearbyShopsApi shopsFetcher;//专用请求好店地图的api
    @Override
    public void onMarkerClicked(Marker marker) {
        // A title such as "2,0" resolves to group 2, shop 0 in shopMaps.
        String title = marker.getTitle();
        String arr[] = title.split(",");
        int groupIndex = Integer.parseInt(arr[0]);
        int shopIndex = Integer.parseInt(arr[1]);
        ShopMap shop =  shopMaps.get(groupIndex).shops.get(shopIndex);
        showShopInfo(shop.cover.url, shop.name, shop.address);
        // The previously selected marker returns to the normal icon and the tapped one takes the
        // enlarged icon.
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(getMarkerIcon(false)));// 覆盖物图标恢复为正常的
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(getMarkerIcon(true)));// 覆盖物图标  放大
        selectedMarker = marker;
        infoView.setOnClickListener(new ShopClickListener(this, shop));
        LatLng ll = marker.getPosition();
        // infoYOffset lifts the window above the marker.
        infoWindow = new InfoWindow(infoView, ll, infoYOffset);
        baiduMap.showInfoWindow(infoWindow);
        infoWindowShown = true;
        // Centring on the marker loads no points, so the window stays.
        ignoreStatusChange = true;
        animateToLocation(ll);
    }

    @Override
    protected void onMapCenterChanged(LatLng shopCenter) {
        if (baiduMap != null) {
            Projection projection = baiduMap.getProjection();
            // The radius falls back to 20000 when there is no projection. Otherwise it is the
            // distance from the centre to centerPoint.
            int viewDistance = 20000;
            if (projection != null) {
                viewDistance = (int) DistanceUtil.getDistance(shopCenter,projection.fromScreenLocation(centerPoint));
            }
            // A new request is sent only when the centre has moved enough for the current radius.
            if (isCenterChanged(shopCenter, viewDistance)){
                // Created on first use and reused for later requests.
                if(shopsFetcher == null){
                    shopsFetcher= new NearbyShopsApi();
                }
                // Longitude is passed before latitude.
                shopsFetcher.listNearbyShops(viewDistance,shopCenter.longitude,shopCenter.latitude, new ShopsMapCallback(this));
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        setTitle("好店地图");
    }

    private void addMarkers() {
        Shops4Map shops = null;
        for (int i = 0; i < shopMaps.size(); i++) {
            shops = shopMaps.get(i);
            // Below zoom 17 a group with several shops becomes one count bubble at its centre,
            // titled with the group index; for example, a group of 3 at zoom 15 gives one bubble
            // "i", and at zoom 17 it gives markers "i,0", "i,1" and "i,2".
            if (shops.totalShops > 1 && currentZoom < 17) {
                // 显示地图上的气泡覆盖物标签
                showCountIcon(CoordinateUtils.formatCount(shops.totalShops));
                addMarker(this.countView, shops.centerCoordinate, i+"");
            } else {
                // Relies on shops holding at least totalShops entries.
                for (int j = 0; j < shops.totalShops; j++) {
                    ShopMap sm = shops.shops.get(j);
                    addMarker(getMarkerIcon(false), sm.coordinate,  i+","+ j+ "");
                }
            }
        }
    }

    public static List setShopMaps(ShopsMapActivity activity, List list) {
        // Stores the list that marker titles index into; the same list is returned.
        activity.shopMaps = list;
        return list;
    }

    public static void refreshMarkers(ShopsMapActivity activity) {
        // Adds markers for the stored list; this method does not remove existing markers.
        activity.addMarkers();
    }

}
