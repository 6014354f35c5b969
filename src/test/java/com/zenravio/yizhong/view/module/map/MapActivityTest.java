/*
 * Runs the map screen under Robolectric as a caller outside the shop lists would: it gets a shop
 * name and a "longitude,latitude" extra and no city setup. The test checks where the map is
 * centred, its zoom and that the first location fix has been used. It then taps the shop marker
 * and its info window with synthetic touches and takes the screen through teardown. The static tap
 * helper is also used by ShopsMapActivityTest for its marker taps.
 */
package com.zenravio.yizhong.view.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends WithBackend {

    /** A finger tap at the view's pixel. */
    static void tap(View view, Point at) {
        // Both events share the same down time and are 50 ms apart, so the view reads them as one
        // short tap rather than a long press or a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    @Test
    public void startedDirectlyItShowsTheShopAndMyLocation() {
        // The coordinate extra puts longitude first: "120.1635,30.2535" becomes LatLng(30.2535,
        // 120.1635) in the assertion below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("shop_name", "知味小馆").putExtra("shop_coordinate", "120.1635,30.2535");
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        MapActivity activity = controller.get();
        BaiduMap map = MapActivity.getBaiduMap(activity);
        MapStatus status = map.getMapStatus();
        assertEquals(new LatLng(30.2535, 120.1635), status.target);
        // A delta of 0 requires the zoom to be exactly 18.
        assertEquals(18, status.zoom, 0);
        // The first fix has reached the my-location layer.
        assertTrue(map.isMyLocationEnabled());
        // The flag reads false once the first fix has been handled.
        assertFalse(MapActivity.isFirstLocation(activity));

        // The shop marker sits at the centre; tapping it and then its window keeps the screen up.
        View mapView = MapActivity.getMapView(activity);
        // The projection turns the shop's coordinate into the pixel where the map draws it.
        Point shop = map.getProjection().toScreenLocation(status.target);
        // The tap lands 5 px above the projected point, where the marker's icon is drawn.
        tap(mapView, new Point(shop.x, shop.y - 5));
        // The second tap is 60 px above the point, where the info window opened by the first tap
        // sits.
        tap(mapView, new Point(shop.x, shop.y - 60));
        // The screen then goes through pause, stop and destroy, so the test also covers teardown
        // after the taps.
        controller.pause().stop().destroy();
    }
}
