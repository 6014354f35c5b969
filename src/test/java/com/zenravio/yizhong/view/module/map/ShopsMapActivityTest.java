package com.zenravio.yizhong.view.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.CityRepository;
import unnamed.LocationHelper;
import unnamed.OkHttpClientProvider;

@RunWith(RobolectricTestRunner.class)
public class ShopsMapActivityTest extends WithBackend {

    /** The device stands between 楼外楼 and 湖畔茶馆 on the West Lake shore, in Hangzhou. */
    static final LatLng ME = new LatLng(30.2580, 120.1455);

    /** Starts the map as the main screen's map button does, with Hangzhou chosen. */
    static <T extends BaseListMapActivity> T start(Class<T> screen, LatLng me) {
        System.setProperty("yizhong.location.lng", "" + me.longitude);
        System.setProperty("yizhong.location.lat", "" + me.latitude);
        City city = new City();
        city.id = 1;
        city.name = "杭州市";
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        LocationHelper.getInstance().stopLocation();
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the marker standing at the coordinate; true when the info window then shows the name. */
    static boolean tapShows(BaseListMapActivity activity, LatLng at, String name) {
        Point p = activity.baiduMap.getProjection().toScreenLocation(at);
        MapActivityTest.tap(activity.mapView, new Point(p.x, p.y - 5));
        TextView shown = activity.mapView.findViewById(R.id.tv_shop_name);
        return shown != null && name.equals(shown.getText().toString());
    }

    /** Idles until every request sent is answered and drawn, so no late answer replaces later markers. */
    static void answered() {
        Wait.until(() -> OkHttpClientProvider.getClient().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the map 150 px west: at zoom 14 its centre moves 1.2 km east. */
    static void dragWest(BaseListMapActivity activity) {
        long now = SystemClock.uptimeMillis();
        int y = activity.mapView.getHeight() / 2;
        activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 240; x >= 100; x -= 10) {
            activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @After
    public void tearDown() {
        resetLocation();
    }

    static void resetLocation() {
        LocationHelper.getInstance().stopLocation();
        System.clearProperty("yizhong.location.lng");
        System.clearProperty("yizhong.location.lat");
    }

    @Test
    public void nearbyShopsAroundTheCentreOpenTheirDetailAndFollowTheMap() {
        ShopsMapActivity activity = start(ShopsMapActivity.class, ME);
        assertEquals("好店地图", ((TextView) activity.findView(R.id.tv_title)).getText().toString());
        // The city's centre loads first at zoom 12 (grouped shops show a count), then the fix
        // moves to zoom 14 and loads again.
        later(300);
        Wait.until(() -> activity.countView != null);
        later(700);
        LatLng louWaiLou = new LatLng(30.2560, 120.1430);
        Wait.until(() -> tapShows(activity, louWaiLou, "楼外楼"));
        activity.infoView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("shop_id", 0));

        // Back to my location.
        activity.findView(R.id.map_locate_btn).performClick();
        assertEquals(ME, activity.baiduMap.getMapStatus().target);

        // Dragged 1.2 km east: 知味小馆 comes in.
        dragWest(activity);
        later(600);
        Wait.until(() -> tapShows(activity, new LatLng(30.2535, 120.1635), "知味小馆"));
    }

    /** A marker off the centre: the tap centres the map on it, and its window stays. */
    @Test
    public void aTappedMarkersWindowStays() {
        ShopsMapActivity activity = start(ShopsMapActivity.class, ME);
        later(1000);
        answered();
        dragWest(activity);
        later(600);
        LatLng zhiWei = new LatLng(30.2535, 120.1635);
        Wait.until(() -> tapShows(activity, zhiWei, "知味小馆"));
        later(600);
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        assertEquals(zhiWei, activity.baiduMap.getMapStatus().target);
        assertTrue(activity.mapView.findViewById(R.id.tv_shop_name).isShown());
    }

    /** Only the first fix moves the map: the next ones (every 5 s) leave the user's pan alone. */
    @Test
    public void aPanStaysAcrossLaterFixes() {
        ShopsMapActivity activity = start(ShopsMapActivity.class, ME);
        later(1000);
        assertEquals(ME, activity.baiduMap.getMapStatus().target);
        dragWest(activity);
        LatLng panned = activity.baiduMap.getMapStatus().target;
        later(11000);
        assertEquals(panned, activity.baiduMap.getMapStatus().target);
    }

    @Test
    public void onlyAMoveOfAFifthOfTheRadiusOrAZoomChangeReloads() {
        ShopsMapActivity activity = start(ShopsMapActivity.class, ME);
        LatLng a = new LatLng(30.2741, 120.1551);
        activity.isCenterChanged(a, 5000);
        // 900 m north is under 5000 / 5: no reload; 1100 m north is over.
        assertFalse(activity.isCenterChanged(new LatLng(30.2741 + 900 / 111195.0, 120.1551), 5000));
        assertTrue(activity.isCenterChanged(new LatLng(30.2741 + 1100 / 111195.0, 120.1551), 5000));
        // Small moves add up against the last accepted centre, not the last seen one.
        LatLng b = new LatLng(30.2741 + 1100 / 111195.0, 120.1551);
        assertFalse(activity.isCenterChanged(new LatLng(b.latitude + 600 / 111195.0, b.longitude), 5000));
        assertTrue(activity.isCenterChanged(new LatLng(b.latitude + 1200 / 111195.0, b.longitude), 5000));
        // In place, a zoom change of more than half a level reloads.
        LatLng c = new LatLng(b.latitude + 1200 / 111195.0, b.longitude);
        MapStatus status = activity.baiduMap.getMapStatus();
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(status.zoom + 0.4f).build()));
        assertFalse(activity.isCenterChanged(c, 5000));
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(status.zoom + 0.6f).build()));
        assertTrue(activity.isCenterChanged(c, 5000));
    }
}
