/*
 * Builds the Baidu map overlays for one driving route: a start marker, an end marker and a single
 * polyline through every step's waypoints, with traffic values as texture indexes. OverlayManager
 * calls getOverlayOptions to get these items. A null route yields null, and any missing start,
 * terminal or step list is skipped. Marker and polyline clicks are not consumed.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.map.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay extends OverlayManager {
    /**
     * The route drawn by getOverlayOptions; it is set only by the constructor.
     */
    private DrivingRouteLine routeLine = null;
    final RoutePlanActivity activity;

    /**
     * 构造函数
     *
     * @param baiduMap 该图层处理物的BaiduMap对象
     */
    public RouteOverlay(RoutePlanActivity activity, BaiduMap baiduMap, DrivingRouteLine routeLine) {
        super(baiduMap);
        this.activity = activity;
        this.routeLine = routeLine;
    }

    /**
     * Icon for the terminal marker, loaded from the icon_shop_red drawable.
     */
    private BitmapDescriptor getRedMarkerIcon() {
        //可以使用自定义的图标，也可以为null，
        //如果为null，会使用默认图标
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_shop_red);

    }

    /**
     * Returns null, so the start marker falls back to the Icon_start.png asset.
     */
    private BitmapDescriptor getCustomMarkerIcon() {
        //可以使用自定义的图标，也可以为null，
        //如果为null，会使用默认图标
        return null;
    }


    /**
     * Returns a fixed non-zero color, so the argb fallback in getOverlayOptions is never used.
     */
    public int getRouteColor() {
        //调用的时候，可以使用自定导航路线颜色color，可以为0，
        //如果为0，会使用默认颜色
        return -1365503;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // With no route, null is returned rather than an empty list.
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
        //起点图标
        if (routeLine.getStarting() != null) {
            // Markers use zIndex 10, so they draw above the route line at zIndex 0.
            overlayOptionses.add(new MarkerOptions()
                    .position(routeLine.getStarting().getLocation())
                    .icon(getCustomMarkerIcon() != null ? getCustomMarkerIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                    .zIndex(10));
        }

        //终点图标
        if (routeLine.getTerminal() != null) {
            // The red shop icon is used here; Icon_end.png is used only if that icon comes back
            // null.
            overlayOptionses.add(new MarkerOptions()
                    .position(routeLine.getTerminal().getLocation())
                    .icon(getRedMarkerIcon() != null ? getRedMarkerIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                    .zIndex(10));
        }

        //驾乘路线线绘制
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> drivingSteps = routeLine.getAllStep();
            int stepNums = drivingSteps.size();
            List<LatLng> routePoints = new ArrayList<LatLng>();
            List<Integer> traffics = new ArrayList<Integer>();
            int pointNums = 0;
            // Every step except the last adds all its waypoints but the final one, and the last
            // step adds all of them. For example, steps with 3, 4 and 2 waypoints give 2 + 3 + 2 =
            // 7 points.
            for (int i = 0; i < stepNums; i++) {
                if (i == stepNums - 1) {
                    routePoints.addAll(drivingSteps.get(i).getWayPoints());
                } else {
                    // A step with no waypoints makes subList(0, -1) throw
                    // IndexOutOfBoundsException.
                    routePoints.addAll(drivingSteps.get(i).getWayPoints().subList(0, drivingSteps.get(i).getWayPoints().size() - 1));
                }
                // Adds the step's waypoint count minus one. The 3, 4 and 2 example gives 2 + 3 + 1
                // = 6.
                pointNums += drivingSteps.get(i).getWayPoints().size() - 1;

                // Traffic values from every step are appended in step order into one flat list,
                // which is passed to textureIndex.
                if (drivingSteps.get(i).getTrafficList() != null
                        && drivingSteps.get(i).getTrafficList().length > 0) {
                    for (int j = 0; j < drivingSteps.get(i).getTrafficList().length; j++) {
                        traffics.add(drivingSteps.get(i).getTrafficList()[j]);
                    }
                }

            }

            boolean visible = false;


            // The line is set as dotted whenever at least one traffic value was collected.
            if (traffics != null && traffics.size() > 0) {
                visible = true;
            }
            // The polyline is 5 pixels wide and takes focus. It uses getRouteColor unless that
            // returns 0, and sits at zIndex 0 below the markers.
            OverlayOptions options = new PolylineOptions().points(routePoints)
                    .textureIndex(traffics)
                    .width(5)
                    .dottedLine(visible)
                    .focus(true)
                    .color(getRouteColor() != 0 ? getRouteColor() : Color.argb(178, 0, 78, 255)).zIndex(0);
            overlayOptionses.add(options);
        }
        return overlayOptionses;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so marker taps are left for other handlers.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Returns false, so polyline taps are left for other handlers.
        return false;
    }
}
