/*
 * Tests ExperienceOrderDetailFragment for paid order 201604080003, passed as "orderSn" through
 * Screens.start. After the order loads, the test checks its status, number, the two validation
 * codes, and the title and price. It then opens the refund form, returns RESULT_OK from it, and
 * checks that the page changes its status text, hides the refund button and sets its own result.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.person.Screens;

import java.time.Duration;

import unnamed.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ExperienceOrderDetailFragmentTest extends WithBackend {

    /**
     * Reads text from any view under root, which can be the activity's decor view or a single code
     * row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A paid order (2102) shows its codes and status; the refund form's success marks it under review. */
    @Test
    public void paidOrderThenRefund() {
        Screens.signIn("2");
        Bundle extras = new Bundle();
        extras.putString("orderSn", "201604080003");
        Activity activity = Screens.start(ExperienceOrderDetailFragment.class, extras);
        // The decor view gives one root from which the fragment's text views can be found.
        View root = activity.getWindow().getDecorView();
        RecyclerView codes = (RecyclerView) activity.findViewById(R.id.recycler_validate_codes);
        // The order loads asynchronously; both of its validation codes must be laid out before
        // they are read.
        until(Duration.ofMillis(10), () -> codes.getChildCount() == 2);
        assertEquals("支付成功，请凭验证码消费", text(root, R.id.tv_trade_status));
        assertEquals("201604080003", text(root, R.id.tv_trade_number));
        // Each group of four digits is followed by a space, the last one too.
        assertEquals("4821 3907 ", text(codes.getChildAt(0), R.id.tv_auth_code));
        assertEquals("未验证", text(codes.getChildAt(0), R.id.tv_auth_status));
        assertEquals("已验证", text(codes.getChildAt(1), R.id.tv_auth_status));
        assertEquals("成人票", text(root, R.id.tv_experience_detail_title));
        assertEquals("¥128", text(root, R.id.tv_experience_detail_price));

        // A tap on the show-or-hide header makes the refund information visible.
        activity.findViewById(R.id.layout_show_or_hide).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawback_info).getVisibility());

        View refund = activity.findViewById(R.id.iv_trade_drawback);
        assertEquals(View.VISIBLE, refund.getVisibility());
        TestAppContext.allowNavigation();
        refund.performClick();
        TestAppContext.allowNavigation();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetDrawbackInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("201604080003", form.getStringExtra("drawback_order_sn"));
        // RESULT_OK from the form is what switches the page to the under-review state checked
        // below.
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null);
        assertEquals("退款申请已提交，等待审核", text(root, R.id.tv_trade_status));
        // The refund button becomes INVISIBLE, not GONE, after the request is sent.
        assertEquals(View.INVISIBLE, refund.getVisibility());
        // The host activity's result is RESULT_OK, so the screen that opened it sees that the
        // order changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
