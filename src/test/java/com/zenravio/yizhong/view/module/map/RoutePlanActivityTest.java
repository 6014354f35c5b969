package com.zenravio.yizhong.view.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocationHelper;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest extends WithBackend {

    @Test
    public void routeFromMyLocationToTheShopThenTheMapAppHandOver() {
        // As the shop detail's address row starts it; the device is at 120.1551,30.2741.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class)
                .putExtra("shop_name", "知味小馆湖滨路十二号总店").putExtra("shop_coordinate", "120.1635,30.2535");
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        TextView title = activity.findView(R.id.tv_title);
        // The first fix (at once) starts the search; the next (5 s later) shows the navigate button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // 807 m east along the start's latitude, then 2291 m south to the shop.
        assertEquals("知味小馆湖滨路十二号… (3.1km)", title.getText().toString());
        // The drawn route's start and end markers and line decide the view: centred between them.
        LatLng centre = activity.baiduMap.getMapStatus().target;
        assertEquals(30.2638, centre.latitude, 1e-3);
        assertEquals(120.1593, centre.longitude, 1e-3);

        View navigate = activity.findView(R.id.tv_menu_first);
        assertEquals(View.VISIBLE, navigate.getVisibility());
        navigate.performClick();
        // No Baidu Map app here: the code offers to install it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.baidu_map_start_error_str),
                ((TextView) dialog.findViewById(R.id.dialog_remind_content_string)).getText().toString());
        dialog.findViewById(R.id.dialog_remind_confirm).performClick();
        LocationHelper.getInstance().stopLocation();
    }

    /** The step buttons show and walk the route: next goes to each leg's start, previous back. */
    @Test
    public void stepButtonsWalkTheRoute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class)
                .putExtra("shop_name", "知味小馆").putExtra("shop_coordinate", "120.1635,30.2535");
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View next = activity.findView(R.id.routeplan_next_btn);
        assertTrue(next.isShown() && activity.findView(R.id.routeplan_pre_btn).isShown());
        next.performClick();
        assertEquals(new LatLng(30.2741, 120.1551), activity.baiduMap.getMapStatus().target);
        next.performClick();
        assertEquals(new LatLng(30.2741, 120.1635), activity.baiduMap.getMapStatus().target);
        activity.findView(R.id.routeplan_pre_btn).performClick();
        assertEquals(new LatLng(30.2741, 120.1551), activity.baiduMap.getMapStatus().target);
        LocationHelper.getInstance().stopLocation();
    }
}
