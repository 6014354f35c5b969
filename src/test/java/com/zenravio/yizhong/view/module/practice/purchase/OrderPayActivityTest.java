/*
 * Creates a real order for two of kind 3 through OrderCreateApi and opens the pay screen with its
 * order number. The first test checks the details, the countdown and each payment channel. It
 * confirms that a success reported by the Alipay SDK closes the screen only once the backend marks
 * the order paid. The second test runs the 15-minute countdown out to the order list. The After
 * hook resets PayTask's result so a "9000" set in one test does not reach the next.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.module.practice.PracticeTests;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.OrderCreateApi;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest extends WithBackend {

    @After
    public void unpaid() {
        PayTask.setResultStatusForTest(null);
    }

    /** Two of kind 3 (¥199) ordered through the app's request, as the order form does. */
    private static String order() {
        PracticeTests.login();
        // The one-element array lets the anonymous callback hand the order number out; until then
        // polls until it is set.
        final String[] sn = new String[1];
        new OrderCreateApi().createOrder(3, 2, new ApiCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                sn[0] = order.orderSn;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        until(() -> sn[0] != null);
        return sn[0];
    }

    private static Activity open(String sn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("order_sn", sn).putExtra("where_entrance", OrderCommitActivity.TAG);
        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // Waiting for the kind/count text ensures the order details have loaded before anything is
        // asserted.
        until(() -> text(pay, R.id.tv_buy_kind_num).length() > 0);
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The order's details and countdown; WeChat is not installed; the Alipay stand-in answers
     * unpaid; an SDK "paid" that the server does not confirm stays unpaid after the checks; once
     * the server has the payment the screen closes with the order.
     */
    @Test
    public void payOnlyWhatTheServerConfirms() {
        String sn = order();
        Activity pay = open(sn);
        // Two tickets at ¥199 give 2 × 199 = ¥398.00.
        assertEquals("¥398.00", text(pay, R.id.tv_kind_total_price));
        // The countdown starts at 15 minutes, and the pattern allows 15分0秒 or 14分50–59秒, so up to
        // ten seconds may pass before this check.
        assertTrue(text(pay, R.id.tv_order_pay_time).matches("请您在(15分0|14分5\\d)秒内完成支付，否则订单将自动取消。"));
        assertTrue(pay.findViewById(R.id.order_pay_alipay).findViewById(R.id.iv_pay_select).isSelected());

        pay.findViewById(R.id.order_pay_wx).findViewById(R.id.iv_pay_select).performClick();
        pay.findViewById(R.id.tv_pay_order).performClick();
        until(() -> "未安装微信".equals(toast()));

        pay.findViewById(R.id.order_pay_alipay).findViewById(R.id.iv_pay_select).performClick();
        pay.findViewById(R.id.tv_pay_order).performClick();
        // With no result status set, PayTask answers 4000, which the failure toast shows.
        until(() -> "支付宝支付失败4000".equals(toast()));

        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.tv_pay_order).performClick();
        // Each poll either sees the toast or advances the clock one second through tick, giving
        // the screen's server checks time to run; with the server unconfirmed the screen must stay
        // open.
        until(() -> "支付未完成".equals(toast()) || tick());
        assertFalse(pay.isFinishing());

        // Once the backend holds the payment, the same SDK success closes the screen with result
        // code 564 and the order number as orderSn.
        Backend.markOrderPaid(sn);
        pay.findViewById(R.id.tv_pay_order).performClick();
        until(() -> pay.isFinishing() || tick());
        assertEquals("支付成功", toast());
        assertEquals(564, shadowOf(pay).getResultCode());
        assertEquals(sn, shadowOf(pay).getResultIntent().getStringExtra("orderSn"));
    }

    /** Moves the clock on by one poll interval; false so that until keeps waiting. */
    private static boolean tick() {
        // Returning false makes until treat the tick as not done and keep polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return false;
    }

    /** When the countdown passes zero the order is closed and the screen leaves for the order list. */
    @Test
    public void countdownEnd() {
        Activity pay = open(order());
        // 899 of the 900 seconds leave the text at 0 minutes; three more pass zero, the reminder
        // dialog appears, and confirming it finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(899));
        assertTrue(text(pay, R.id.tv_order_pay_time).startsWith("请您在0分"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        assertTrue(pay.isFinishing());
        // The pattern strips everything up to the last dot, so only the fragment's simple class
        // name is compared.
        assertEquals("ExperienceManagementFragment", shadowOf(pay).getNextStartedActivity()
                .getSerializableExtra("fragment").toString().replaceAll(".*\\.", ""));
    }
}
