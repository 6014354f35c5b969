/*
 * Shows one shop on a Baidu map and plans a driving route to it from the device's current
 * position. initContentView reads the shop name and coordinate from the launching intent, and
 * initData and initMap both use that coordinate: initData adds the shop marker and end node, and
 * initMap centres the map on the shop and sets up the route search. Each location fix replaces the
 * start node and, while needRouteSearch is true, sends a driving search. onGetDrivingRouteResult
 * draws the first returned route and resets the step index that nodeClick walks through. The
 * action-bar button hands the same start and end points to the external Baidu Map app, and shows a
 * dialog if that throws.
 */
package com.zenravio.yizhong.view.module.map;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.zenravio.yizhong.R;

import unnamed.CoordinateUtils;
import unnamed.RoutePlanInstallCallback;
import unnamed.RouteOverlay;
import unnamed.MessageUtils;
import unnamed.RemindInfo;
import unnamed.ImageLoader;

/**
 * 导航页
 */
public class RoutePlanActivity extends BaseMapActivity implements OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * Shop name cut to 10 characters; it is reused as the title prefix once a route distance is
     * known.
     */
    private String shopName;
    /**
     * myLocation stays null until the first location fix; shopLocation is parsed once from the
     * intent.
     */
    private LatLng myLocation, shopLocation;
    /**
     * First line of the last successful search; while null, nodeClick does nothing.
     */
    private RouteLine routeLine = null;
    /**
     * Stays null until a route is drawn, so changeRouteIcon returns early before that.
     */
    private OverlayManager overlayManager = null;
    private PlanNode startNode, endNode;
    private RoutePlanSearch routePlanSearch = null;
    /**
     * -1 means no step has been shown yet, so the first "next" click moves to step 0.
     */
    private int currentStepIndex = -1;
    /**
     * Flipped by changeRouteIcon just before the overlay is removed and re-added.
     */
    private boolean useCustomIcon = false;
    /**
     * Starts true so the first fix with both nodes searches; cleared when a search is sent and set
     * again when a result cannot be drawn.
     */
    private boolean needRouteSearch = true;
    private TextView routeMenuButton;

    /**
     * 设置导航按钮菜单项是否可见
     */
    private void setRouteButtonVisible(boolean isVisible) {
        // routeMenuButton is only assigned in onPrepareOptionsMenu; a fix that comes before it
        // leaves the button to the next fix.
        if (routeMenuButton != null) {
            routeMenuButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 根据输入的起终点坐标，查询驾车线路
     */
    private void searchDrivingRoute() {
        // endNode comes from initData and startNode from a location fix; until both exist this is
        // a no-op and needRouteSearch keeps its value.
        if (startNode != null && endNode != null) {
            // Cleared before the request so later location fixes do not send duplicate searches
            // while this one is pending.
            needRouteSearch = false;
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
        }
    }

    /**
     * 清除线路
     */
    private void clearRoute() {
        // Dropping routeLine makes nodeClick return early until a new route arrives.
        routeLine = null;
        clearMap();
    }

    /**
     * 显示打开外部地图 提示
     */
    private void showOpenMapError() {
        // Dialog text comes from string resources; RoutePlanInstallCallback receives the user's
        // choice.
        RemindInfo info = new RemindInfo();
        info.message = getResources().getString(R.string.baidu_map_start_error_str);
        info.title = getResources().getString(R.string.baidu_map_start_error_title);
        info.confirmText = getResources().getString(R.string.str_confirm);
        info.cancelText = getResources().getString(R.string.str_cancel);
        MessageUtils.showRemindDialog(this, info,new RoutePlanInstallCallback(this));
    }

    // ********以下为覆写方法********//

    @Override
    protected void initMap() {
        super.initMap();
        // Map clicks only close the info window; route results come back through the
        // onGet*RouteResult callbacks.
        baiduMap.setOnMapClickListener(this);
        // Created here and destroyed in onDestroy.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // Zoom level 14 frames the shop before any route is known.
        animateToLocation(shopLocation, 14);
    }

    @Override
    public void onLocationReceived(BDLocation location, String locType) {
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // Each fix replaces the start node, so a later reRoutePlan search starts from the newest
        // position.
        startNode = PlanNode.withLocation(myLocation);
        // The button is shown on every fix, even when no new search is sent.
        setRouteButtonVisible(true);
        if (needRouteSearch) {
            searchDrivingRoute();
        }
    }

    @Override
    public void onLocationFailed(String locType) {
        // Only hides the button while no search has been sent; after that a known earlier position
        // keeps it usable.
        if (needRouteSearch) {
            setRouteButtonVisible(false);
        }
    }

    /**
     * 设置起终点图标
     */
    public void changeRouteIcon(View view) {
        // Nothing is drawn yet, so there is no overlay to redraw.
        if (overlayManager == null) {
            return;
        }
        // The button text names the style the next click would switch to, and the toast names the
        // style now taking effect.
        if (useCustomIcon) {
            ((Button) view).setText("自定义起终点图标");
            MessageUtils.showCenterText(this, "将使用系统起终点图标");

        } else {
            ((Button) view).setText("系统起终点图标");
            MessageUtils.showCenterText(this, "将使用自定义起终点图标");
        }
        useCustomIcon = !useCustomIcon;
        // Removing and re-adding the overlay redraws it after useCustomIcon has been flipped.
        overlayManager.removeFromMap();
        overlayManager.addToMap();
    }

    /**
     * 初始化布局，并返回内容视图
     *
     * @param inflater LayoutInflater
     */
    @Override
    public View initContentView(LayoutInflater inflater) {
        setFullscreen(true);
        Intent intent = getIntent();
        // Long names are cut to 10 characters before becoming the title.
        shopName = CoordinateUtils.truncate(intent.getStringExtra("shop_name"), 10);
        setTitle(shopName);
        // The coordinate arrives as a string extra and is parsed here into the LatLng used by
        // initData and initMap.
        shopLocation = CoordinateUtils.parseLatLng(intent.getStringExtra("shop_coordinate"));
        return inflater.inflate(R.layout.activity_routeplan, null);
    }

    @Override
    protected void initData() {
        // The shop marker carries a null title.
        addMarker(R.drawable.icon_map, shopLocation, null);
        endNode = PlanNode.withLocation(shopLocation);// 终点坐标
    }

    /**
     * 根据路线节点移动至下一个点
     */
    public void nodeClick(View view) {
        LatLng nodeLocation = null;
        String nodeTitle = null;
        Object step = null;

        // No route yet, or the route has no steps.
        if (routeLine == null || routeLine.getAllStep() == null) {
            return;
        }

        // "Previous" means nothing before any step has been shown.
        if (currentStepIndex == -1 && view.getId() == R.id.routeplan_pre_btn) {
            return;
        }
        // 设置节点索引
        if (view.getId() == R.id.routeplan_next_btn) {
            // "Next" stops at the last index; with 5 steps it advances up to index 4, and further
            // clicks return.
            if (currentStepIndex < routeLine.getAllStep().size() - 1) {
                currentStepIndex++;
            } else {
                return;
            }
        } else if (view.getId() == R.id.routeplan_pre_btn) {
            // "Previous" stops at index 0, so from the first step it returns.
            if (currentStepIndex > 0) {
                currentStepIndex--;
            } else {
                return;
            }
        }
        step = routeLine.getAllStep().get(currentStepIndex);

        // 获取节结果信息
        if (step instanceof DrivingRouteLine.DrivingStep) {
            nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
            nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        }
        if (nodeLocation == null || nodeTitle == null) {
            return;
        }
        // newLatLng moves the centre and keeps the current zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // tv_menu_first is the routeMenuButton built in onPrepareOptionsMenu, and it becomes
            // visible only in onLocationReceived after myLocation is set.
            case R.id.tv_menu_first:
                // 百度地图导航
                // 构建导航参数
                MessageUtils.showToast(this, "正在启动百度地图导航...\n(如未启动,请先退出百度地图重试)", -2);

                RouteParaOption pra = new RouteParaOption().startPoint(myLocation).endPoint(shopLocation);
                try {
                    // Any exception from opening the external map falls through to the dialog.
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(pra, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    showOpenMapError();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The route search is released before the base teardown, and the external route plan is
        // finished after it.
        routePlanSearch.destroy();
        super.onDestroy();
        BaiduMapRoutePlan.finish(this);
    }

    /**
     * 驾车路线的回调
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any failure, including a null result, shows the error toast before the branches below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            MessageUtils.showCenterToastRes(this, R.string.route_error);
        }
        if (result == null) {
            return;
        }
        // needRouteSearch stays false here, so later fixes do not retry on their own; reRoutePlan
        // can still search again.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点模糊
            return;
        }
        // Any other error sets needRouteSearch again, so the next location fix searches again.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing the old route and resetting the index makes the next "next" click start at
            // the first step.
            clearRoute();
            currentStepIndex = -1;
            // Only the first returned line is used for both stepping and drawing.
            routeLine = result.getRouteLines().get(0);
            // A distance of 0 leaves the title as the bare shop name.
            if (routeLine.getDistance() != 0) {
                setTitle(shopName + " (" + CoordinateUtils.formatDistance(routeLine.getDistance()) + ")");
            }
            // The cast holds because this activity only sends driving searches; marker clicks are
            // then routed to this overlay.
            final OverlayManager overlay = new RouteOverlay(this, baiduMap,(DrivingRouteLine) result.getRouteLines().get(0));
            this.overlayManager = overlay;
            baiduMap.setOnMarkerClickListener(overlay);
            // 在mBaiduMap对象中设置路线数据
            try {
                // 在mBaiduMap对象中添加Overlay
                overlay.addToMap();
                // 调整地图视野到合适的范围
                overlay.zoomToSpan();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // The overlay stays assigned, but the next location fix searches again.
                needRouteSearch = true;
            }
        } else {
            // 未找到合适路线
            needRouteSearch = true;
        }
    }

    /**
     * Transit and walking searches are never sent from here, so these results are ignored.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public void onMapClick(LatLng point) {
        // Tapping the map closes any open info window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item may be missing; the button view is still built and assigned so visibility
        // changes have a target.
        MenuItem menuItem = menu.findItem(R.id.action_inbox);

        // menu_right is reused with both image views hidden, leaving only the text view as the
        // navigation button.
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        findView(view, R.id.iv_menu_first).setVisibility(View.GONE);
        findView(view, R.id.iv_menu_second).setVisibility(View.GONE);
        routeMenuButton = (TextView) findView(view, R.id.tv_menu_first);

        // Sizes are converted from dp: a 15dp right margin, with 10dp horizontal and 5dp vertical
        // padding.
        int dp5 = ImageLoader.dp2px(this, 5);
        int dp10 = ImageLoader.dp2px(this, 10);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setMargins(0, 0, ImageLoader.dp2px(this, 15), 0);
        routeMenuButton.setLayoutParams(l);
        routeMenuButton.setPadding(dp10, dp5, dp10, dp5);
        routeMenuButton.setText("导航");
        routeMenuButton.setBackgroundResource(R.drawable.bg_login);

        if (menuItem != null) {
            menuItem.setActionView(view);
        }
        // Clicks go to onClick under the tv_menu_first case.
        routeMenuButton.setOnClickListener(this);
        // A new button is built each time the menu is prepared and starts hidden until the next
        // location fix.
        setRouteButtonVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 当定位更新后,显示重新搜索路线按钮
     */
    public void reRoutePlan(View view) {
        // Uses the same guard as an automatic search and needs both nodes to be set.
        searchDrivingRoute();
    }

    /**
     * 请求定位按钮点击
     */
    public void requestLocBtnClick(View view) {
        // Before the first fix there is no position to move to, so a "locating" toast is shown
        // instead.
        if (myLocation == null) {
            MessageUtils.showCenterToastRes(this, R.string.location_now);
        } else {
            animateToLocation(myLocation);
        }
    }
}
