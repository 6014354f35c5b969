/*
 * Hosts ShopFragment in BaseSwitchActivity after choosing Hangzhou, then checks the top list of
 * categories, subjects and scenes, the bottom shop list, and the intents each tap starts. A touch
 * sequence on the top container pushes the shop list up from its offset, after which a shop tap
 * opens the detail screen. Choosing Chengdu and then pausing and resuming the same controller
 * reloads both lists, and scrolling to the end loads a second page. The controller is kept in a
 * variable so that the same fragment instance sees the city change.
 */
package com.zenravio.yizhong.view.module.shop;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.chooseCity;
import static com.zenravio.yizhong.view.module.shop.ShopTests.tap;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.TigerRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest extends WithBackend {

    /** Hangzhou's categories, subjects and scenes (2008) and shops (2009); taps open their screens. */
    @Test
    public void shopTab() {
        // The city is chosen before the host is built, so the first load already uses it.
        chooseCity(1, "杭州市");
        // tab 0 of MainActivity, here in the app's fragment host
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class).putExtra("fragment", ShopFragment.class);
        ActivityController<BaseSwitchActivity> controller = Robolectric.buildActivity(BaseSwitchActivity.class, tab).setup();
        BaseSwitchActivity host = controller.get();
        RecyclerView top = host.findViewById(R.id.recycler_category_info);
        TigerRecyclerView bottom = host.findViewById(R.id.t_recycler_bottom);
        // The two lists load separately, so the wait covers the last top item and a bottom shop.
        until(() -> texts(top).contains("周末书店地图") && texts(bottom).contains("知味小馆"));
        assertEquals(List.of("美食", "休闲", "购物", "杭州 · 专题", "西湖边的老味道", "周末书店地图"),
                texts(top).subList(0, 6));
        tap(top, "美食");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity", intent.getComponent().getClassName());
        // The category tap passes 0x40000000 as current_type; the scene tap below passes
        // 0x80000001.
        assertEquals(0x40000000, intent.getIntExtra("current_type", 0));
        assertEquals("美食", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("main_category_id", 0));
        // Scrolling far past the end brings the scene row into view so that its texts are bound.
        top.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(top).containsAll(List.of("场景", "约会", "朋友聚会", "一个人", "亲子")));
        tap(top, "朋友聚会");
        assertEquals(0x80000001, shadowOf(host).getNextStartedActivity().getIntExtra("current_type", 0));
        tap(top, "周末书店地图");
        assertEquals(12, shadowOf(host).getNextStartedActivity().getIntExtra("subject_id", 0));

        // Pushing past the end of the top list brings the city's shop list up.
        assertTrue(bottom.getTranslationY() > 0);
        // The events go down at y=400, move to 370 and then 100, and lift at 100: a 300 px upward
        // drag at a fixed x of 100 with one timestamp.
        View pushed = host.findViewById(R.id.fl_container_top);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 370},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pushed.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        // The main looper runs 600 ms of delayed work before the bottom list's translation is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, bottom.getTranslationY(), 0);
        // Once the list is pushed up, its first text is the heading 同城好店.
        assertEquals("同城好店", texts(bottom).get(0));
        tap(bottom, "山外山火锅");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity", detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("shop_id", 0));

        // Another city: back on the tab, the lists reload; Chengdu's shops come 20 to a page.
        chooseCity(4, "成都市");
        // Pausing and resuming the same host is what reloads the lists for the newly chosen city.
        controller.pause().resume();
        RecyclerView.Adapter shops = bottom.getRecyclerView().getAdapter();
        until(() -> texts(bottom).contains("宽窄茶铺"));
        // The 20 shops of the first page sit between one extra item before and one after, 22 in
        // all. Scrolling to the end raises that to 23 shops, 25 items.
        assertEquals(1 + 20 + 1, shops.getItemCount());
        bottom.getRecyclerView().scrollBy(0, 100000);
        until(() -> shops.getItemCount() == 1 + 23 + 1);
    }
}
