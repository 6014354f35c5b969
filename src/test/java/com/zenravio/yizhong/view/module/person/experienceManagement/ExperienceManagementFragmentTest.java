/*
 * Tests the experience order list for seed user 2. The test first creates a new unpaid order
 * through OrderCreateApi, so the list shows four orders. It checks each order's status text and
 * which buttons each status shows, then what each kind of click opens. An unpaid order opens
 * payment for that same order sn. A paid order opens ExperienceOrderDetailFragment, and the
 * picture opens the experience page.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.module.person.Screens;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.OrderCreateApi;
import unnamed.TestAppContext;

/**
 * The screen is made 1000dp tall so all four order rows can be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ExperienceManagementFragmentTest extends WithBackend {

    /**
     * Keeps only the laid-out children that contain rl_to_detail, so other child views are left
     * out and the result is in screen order.
     */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rl_to_detail) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The orders (2104) with their status texts; unpaid opens payment, paid the order detail, the picture the experience. */
    @Test
    public void ordersOpenPaymentDetailOrExperience() {
        Screens.signIn("2");
        // A one-element array lets the anonymous callback store the order, since a captured local
        // variable must be effectively final.
        Order[] created = new Order[1];
        new OrderCreateApi().createOrder(1, 1, new ApiCallback<Order>() {
            public void onSuccess(Order order) { created[0] = order; }
            // A failed create throws from the callback, so the test cannot go on without an order.
            public void onError(String message) { throw new AssertionError(message); }
        });
        until(Duration.ofMillis(10), () -> created[0] != null);

        Activity activity = Screens.start(ExperienceManagementFragment.class, null);
        RecyclerView list = ((DRecyclerView) activity.findViewById(R.id.recycler_experience_managment)).getRecyclerView();
        // Waits for exactly four order rows: the order just created plus three others.
        until(Duration.ofMillis(10), () -> rows(list).size() == 4);
        List<View> rows = rows(list);
        // The statuses are expected in this row order: unpaid, paid, closed after a payment
        // timeout, used.
        String[] statuses = {"待支付", "已支付", "交易关闭(超时未支付)", "已使用"};
        for (int i = 0; i < 4; i++) assertEquals(statuses[i], text(rows.get(i), R.id.tv_experience_trade_status));
        // Only the unpaid row shows the buy button; its order button is GONE.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_experience_trade_action_buy).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.btn_experience_trade_action_order).getVisibility());
        assertEquals("查看验证码", text(rows.get(1), R.id.btn_experience_trade_action_order));
        assertEquals("¥256", text(rows.get(1), R.id.tv_experience_price));
        // The closed order shows no order button at all.
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.btn_experience_trade_action_order).getVisibility());
        assertEquals("查看订单", text(rows.get(3), R.id.btn_experience_trade_action_order));

        rows.get(0).findViewById(R.id.rl_to_detail).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The unpaid row at the top is the order created above, because payment opens for
        // created[0]'s order sn.
        assertEquals(created[0].orderSn, pay.getStringExtra("order_sn"));

        // Opening the paid order goes through the fragment host, so the target is read from the
        // "fragment" extra and the sn from "orderSn".
        TestAppContext.allowNavigation();
        rows.get(1).findViewById(R.id.rl_to_detail).performClick();
        TestAppContext.allowNavigation();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExperienceOrderDetailFragment.class, detail.getSerializableExtra("fragment"));
        assertEquals("201604080003", detail.getStringExtra("orderSn"));

        // The picture of the same paid row opens PracticeWebActivity, whose "web_url" is SERVER
        // followed by the experience page path.
        rows.get(1).findViewById(R.id.iv_experience).performClick();
        Intent experience = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), experience.getComponent().getClassName());
        assertEquals(SERVER + "files/html/experience_1.html", experience.getStringExtra("web_url"));
    }
}
