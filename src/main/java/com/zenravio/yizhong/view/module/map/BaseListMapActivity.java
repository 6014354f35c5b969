/*
 * Base for list-style map screens that load points around the map centre. The locate button
 * recentres on the last fix, and moveToLocation zooms in and schedules a refresh. Refreshes are
 * debounced on one Handler, so only the last of several quick requests runs, 200 ms later. A
 * refresh reads the current map target and hands it to onMapCenterChanged, where a subclass uses
 * isCenterChanged to decide whether the view moved or zoomed enough to load again. Info-window and
 * count-icon views are inflated once and rebound on each call, and static methods forward to the
 * private steps.
 */
package com.zenravio.yizhong.view.module.map;

import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenravio.yizhong.R;

import unnamed.CityRepository;
import unnamed.LocationHelper;
import unnamed.MapRefreshRunnable;
import unnamed.MapMoveRunnable;
import unnamed.GeoCodeListener;
import unnamed.MarkerClickListener;
import unnamed.MapStatusListener;
import unnamed.MapClickListener;
import unnamed.MapInfoHolder;
import unnamed.MapItemHolder;
import unnamed.MessageUtils;
import unnamed.ImageLoader;
import unnamed.Logger;

public abstract class BaseListMapActivity extends BaseMapActivity {
    private final int offsetNone = 0;

    private final int typeShop = 4;
    private final int typeCount = 5;
    private final int typeCluster = 6;
    private final int typeRoute = 7;
    private final int typeDetail = 8;
    private final int typeSearch = 9;
    private final int typeCity = 10;

    private final int maxDistance = 20000;
    private final int nearDistance = 5000;
    private final int midDistance = 3000;
    private final int shortDistance = 1000;
    private final int refreshDelayMs = 200;

    private final int minDistance = 50;
    protected final int defaultDistance = 20000;
    /**
     * Negative pixel y offset for the shop info window: 35 dp converted at the device density.
     */
    protected final int infoYOffset = -ImageLoader.dp2px(this, 35);

    private String cityName;

    /**
     * Set when a marker's info window opens; selectedMarker holds the marker drawn with the
     * clicked icon, so the next click can restore its plain icon.
     */
    public boolean infoWindowShown = false;
    protected InfoWindow infoWindow;
    protected View countView;
    protected View infoView;
    public Marker selectedMarker;

    /**
     * Centre of the last accepted load; isCenterChanged compares against it and replaces it only
     * when it returns true.
     */
    private LatLng lastCenter;
    private boolean hasLocated = false;
    public boolean ignoreStatusChange = false;

    /**
     * Starts at 12 and is replaced by the live zoom each time isCenterChanged accepts a change, so
     * it holds the zoom of the last load rather than the live zoom.
     */
    protected float currentZoom = 12;
    protected Point centerPoint;
    private Runnable pendingMoveRunnable;

    private GeoCoder geoCoder = null;

    /**
     * One Handler carries both the delayed move and the debounced refresh; onDestroy nulls it
     * after removing both.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = MapRefreshRunnable.create(this);

    /** <点击任意Marker响应回调> */
    public abstract void onMarkerClicked(Marker marker);

    /** <请求并显示地图点位置回调> */
    protected abstract void onMapCenterChanged(LatLng dstLatlng);

    @Override
    protected boolean isCreateMenu() {
        return false;
    }


    /** <获取Marker图标> */
    public int getMarkerIcon(boolean isClicked) {
        // Subclasses override this to swap the icon pair; true gives the selected icon, false the
        // normal one.
        return isClicked ? R.drawable.icon_shop_red : R.drawable.icon_shop_blue;
    }


    /** <重写基类方法，创建GeoCoder，并把地图中心移到已知的定位点> */
    @Override
    protected void initMap() {
        // super.initMap must run first because it creates baiduMap; a zero latitude or longitude
        // counts as no fix yet, and then the map stays where it is.
        super.initMap();
        // Created here, so initData and initListener, which both use geoCoder, depend on initMap
        // having run first.
        geoCoder = GeoCoder.newInstance();
        double latitude = LocationHelper.getInstance().getLatitude();
        double longitude = LocationHelper.getInstance().getLongitude();
        if (latitude != 0 && longitude != 0) {
            LatLng ptCenter = new LatLng(latitude, longitude);
            animateToLocation(ptCenter);
        }
    }

    /** <请求定位成功回调> */
    @Override
    public void onLocationReceived(BDLocation location, String locType) {
        // Only jump to the fix if the located city contains the selected city name, and only on the
        // first such fix. The move waits 500 ms, and the runnable is kept so onDestroy can remove it.
        if (locationEnabled && location.getCity() != null && location.getCity().contains(cityName)) {
            LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
            pendingMoveRunnable = MapMoveRunnable.create(this, ptCenter);
            handler.postDelayed(pendingMoveRunnable, 500);
            locationEnabled = false;
        }
    }

    @Override
    public void onLocationFailed(String desc) {
    }

    public void requestLocBtnClick(View view) {
        // Recentres on the last known fix without changing zoom; with no fix (either coordinate
        // zero) it only shows the locating toast.
        double latitude = LocationHelper.getInstance().getLatitude();
        double longitude = LocationHelper.getInstance().getLongitude();
        if (latitude != 0 && longitude != 0) {
            LatLng ptCenter = new LatLng(latitude, longitude);
            animateToLocation(ptCenter);
        }else{
            MessageUtils.showCenterToastRes(this, R.string.location_now);
        }
    }


    /** <定位成功后移动到对应定位点> */
    private void moveToLocation(LatLng ptCenter) {
        // Records that a located move has happened, zooms to 14, then debounces a refresh so
        // points load for the new centre.
        hasLocated = true;
        animateToLocation(ptCenter, 14);
        scheduleRefresh();
        Logger.log("BaseListMap", "onLocationSuccess");
        // Cleared because the move has run, which leaves onDestroy nothing to remove.
        pendingMoveRunnable = null;
    }

    /** <初始化屏幕左边缘中点> */
    protected void initCenterPoint() {
        // Computed once: x is 0 and y is half the screen height, e.g. a 1920-pixel screen gives
        // (0, 960); PracticesMapActivity measures the visible radius from the map centre to this
        // point.
        if (centerPoint == null) {
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            centerPoint = new Point(offsetNone, screenHeight / 2);
        }
    }

    /** <取消之前的刷新任务并重新延迟执行> */
    private void scheduleRefresh() {
        // Removing first means repeated calls within 200 ms collapse into a single run of
        // refreshRunnable.
        cancelRefresh();
        handler.postDelayed(refreshRunnable, refreshDelayMs);
    }

    /** <取消刷新任务> */
    private void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /** <画面定位点改变通知> */
    private void notifyCenterChanged() {
        // The target is read at run time, so a refresh reports where the map sits after any
        // gesture or animation.
        LatLng ptCenter = baiduMap.getMapStatus().target;
        onMapCenterChanged(ptCenter);
    }

    private void refreshCenter() {
        notifyCenterChanged();
    }

    // 填充信息窗口视图
    protected void showShopInfo(String imgUrl, String title, String detail) {

        // Inflated on first use and reused; subclasses read infoView after this call to wrap it in
        // an InfoWindow.
        if (infoView == null) {
            infoView = LayoutInflater.from(this).inflate(R.layout.shop_info_item_for_map, null);
        }

        // The holder is cached in the view tag, so the three findViewById lookups happen only
        // once.
        if (infoView.getTag() == null) {
            MapItemHolder holder = new MapItemHolder(this);
            holder.icon = (ImageView) infoView.findViewById(R.id.iv_shop_img);
            holder.nameView = (TextView) infoView.findViewById(R.id.tv_shop_name);
            holder.detailView = (TextView) infoView.findViewById(R.id.tv_shop_address);
            infoView.setTag(holder);
        }

        MapItemHolder infoHolder = (MapItemHolder) infoView.getTag();
        ImageLoader.displayDefault(imgUrl, infoHolder.icon);
        infoHolder.nameView.setText(title);
        infoHolder.detailView.setText(detail);
    }

    /** <判断是否在此位置刷新地图点, 并更新状态> */
    protected boolean isCenterChanged(LatLng ptCenter, int distance) {
        boolean isChanged = false;
        // This local shadows the field: the live zoom is compared with the zoom of the last
        // accepted load, and a difference above 0.5 counts as a change.
        float currentZoom = this.baiduMap.getMapStatus().zoom;
        isChanged = Math.abs(currentZoom - this.currentZoom) > 0.5 ? true : isChanged;
        // The first call always counts as moved; after that a move of at least a fifth of distance
        // counts (integer division), e.g. distance 5000 needs 1000 m. So zoom 12 to 12.4 plus an
        // 800 m move returns false.
        boolean isMoved = lastCenter == null || !(DistanceUtil.getDistance(ptCenter, lastCenter) < distance / 5);
        isChanged = isMoved ? true : isChanged;

        // State changes only on an accepted change, so small drifts keep being measured against
        // the same reference centre until they pass the threshold.
        if (isChanged) {
            lastCenter = ptCenter;
            this.currentZoom = currentZoom;
        }
        return isChanged;
    }

    /** <默认显示的体验数的Marker> */
    protected void showCountIcon(String countStr) {
        // Uses the same lazy inflate and tagged holder as showShopInfo; callers turn countView
        // into a marker icon right after setting the text.
        if (countView == null) {
            countView = LayoutInflater.from(this).inflate(R.layout.layout_map_count_icon, null);
        }

        if (countView.getTag() == null) {
            MapInfoHolder holder = new MapInfoHolder(this);
            holder.titleView = (TextView) countView.findViewById(R.id.tv_count);
            countView.setTag(holder);
        }

        MapInfoHolder infoHolder = (MapInfoHolder) countView.getTag();
        infoHolder.titleView.setText(countStr);
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_routeplan, null);
    }

    @Override
    protected void initData() {
        // Needs geoCoder from initMap; centerPoint is set before any load can measure from it, and
        // cityName feeds both the geocode request and the city check in onLocationReceived.
        initCenterPoint();
        this.cityName = CityRepository.getInstance().getCity().name;
        geoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));
    }

    /** <设置地理编码、Marker点击、地图状态改变和地图点击监听器> */
    @Override
    protected void initListener() {
        // GeoCoder results, marker clicks, map status changes and map clicks are each routed to a
        // listener object holding this activity.
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Both pending runnables are removed before the handler is dropped, so neither runs
        // against a destroyed activity.
        cancelRefresh();
        if (pendingMoveRunnable != null) {
            handler.removeCallbacks(pendingMoveRunnable);
        }
        handler = null;
        // geoCoder is released before super.onDestroy tears down the map.
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * Static entry points forward to private members, so code holding an activity can move,
     * refresh, debounce a load, cancel a pending load when the map starts moving, or read
     * hasLocated.
     */
    public static void moveTo(BaseListMapActivity activity, LatLng ptCenter) {
        activity.moveToLocation(ptCenter);
    }

    public static void refresh(BaseListMapActivity activity) {
        activity.refreshCenter();
    }

    public static void loadMapData(BaseListMapActivity activity) {
        activity.scheduleRefresh();
    }

    public static void onMapMoveStart(BaseListMapActivity activity) {
        activity.cancelRefresh();
    }

    public static boolean hasLocated(BaseListMapActivity activity) {
        return activity.hasLocated;
    }
}
