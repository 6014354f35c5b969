/*
 * Tests GetDrawbackInfoActivity, the refund form for one order sn passed as "drawback_order_sn".
 * Each test opens the form with open, which returns only once three reason rows have loaded. The
 * first test chooses a reason and submits it, then fetches the order again through DrawbackInfoApi
 * to check that its status changed. The second checks the rules for a missing reason and overlong
 * text, and how ReasonAdapter reports a chosen reason.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.DrawbackInfo;
import com.zenravio.yizhong.data.bean.OrderInfo;
import com.zenravio.yizhong.data.bean.Reason;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.Screens;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.DrawbackInfoApi;
import unnamed.ReasonAdapter;

@RunWith(RobolectricTestRunner.class)
public class GetDrawbackInfoActivityTest extends WithBackend {

    /**
     * Builds the activity with the order sn extra and waits for the three reasons, so
     * getChildAt(0) to getChildAt(2) are usable in every test.
     */
    private static GetDrawbackInfoActivity open(String orderSn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetDrawbackInfoActivity.class);
        intent.putExtra("drawback_order_sn", orderSn);
        GetDrawbackInfoActivity activity = Robolectric.buildActivity(GetDrawbackInfoActivity.class, intent).setup().get();
        RecyclerView reasons = (RecyclerView) activity.findViewById(R.id.rv_drawback_reason_list);
        until(Duration.ofMillis(10), () -> reasons.getChildCount() == 3);
        return activity;
    }

    /** The form shows the order (2105); a chosen reason is sent (2106) and the order is then under review. */
    @Test
    public void refundRequestSent() {
        Screens.signIn("1");
        GetDrawbackInfoActivity activity = open("201604100004");
        assertEquals("退款项目：单人", ((TextView) activity.findViewById(R.id.tv_drawback_order_name)).getText().toString());
        // The refund amount is shown as a decimal number, here 150.0 yuan.
        assertEquals("退款金额：150.0元", ((TextView) activity.findViewById(R.id.tv_drawback_sum)).getText().toString());
        RecyclerView reasons = (RecyclerView) activity.findViewById(R.id.rv_drawback_reason_list);
        assertEquals("买多了/买错了", ((TextView) reasons.getChildAt(1).findViewById(R.id.tv_drawback_reason)).getText().toString());

        // The second reason is chosen before submit, so the form has a reason to send.
        reasons.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_submit_drawback).performClick();
        // Waits for the form to finish itself after the server accepts the request; the toast and
        // result are checked only after that.
        until(Duration.ofMillis(10), activity::isFinishing);
        assertEquals("退款申请提交成功", Wait.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The order is fetched again to confirm the change on the server, not just in the form.
        // onError does nothing, so a failed fetch leaves info[0] null and the wait below never
        // sees its condition.
        DrawbackInfo[] info = new DrawbackInfo[1];
        new DrawbackInfoApi().fetchDrawbackInfo("201604100004", new ApiCallback<DrawbackInfo>() {
            public void onSuccess(DrawbackInfo data) { info[0] = data; }
            public void onError(String message) { }
        });
        until(Duration.ofMillis(10), () -> info[0] != null);
        assertEquals("退款审核中", OrderInfo.getStatus(info[0].orderInfo.status));
    }

    /** A reason must be chosen or typed (a second tap clears the choice), and typed text stops at 140 characters. */
    @Test
    public void reasonRules() {
        Screens.signIn("2");
        GetDrawbackInfoActivity activity = open("201603150001");
        RecyclerView reasons = (RecyclerView) activity.findViewById(R.id.rv_drawback_reason_list);
        // A first tap on a reason marks its iv_select_reason view as selected.
        reasons.getChildAt(0).performClick();
        until(Duration.ofMillis(10), () -> reasons.getChildAt(0).findViewById(R.id.iv_select_reason).isSelected());
        // A second tap on the same reason clears the choice, so no reason is chosen.
        reasons.getChildAt(0).performClick();
        EditText other = (EditText) activity.findViewById(R.id.et_drawback_reason_other);
        // Text of spaces only counts as no reason, so submit shows the prompt toast instead of
        // sending.
        other.setText("   ");
        activity.findViewById(R.id.tv_submit_drawback).performClick();
        assertEquals("请选择或输入退款原因", Wait.toast());

        // new char[150] holds 150 null characters, and replace turns each into 好, giving 150
        // characters that the field cuts to 140.
        other.setText(new String(new char[150]).replace('\0', '好'));
        assertEquals(140, other.getText().length());
        // Cutting the text to 140 characters also shows the length toast.
        assertEquals("字数不能超过140个字", Wait.toast());
        // Neither failed rule sends the request, so the form stays open.
        assertFalse(activity.isFinishing());

        // A single listed reason, once chosen, is the one sent.
        ReasonAdapter single = new ReasonAdapter();
        // The adapter is used on its own: one reason with id 7, chosen at position 0, must report
        // id 7.
        Reason only = new Reason();
        only.id = 7;
        single.setItems(Collections.singletonList(only));
        single.setSelectedPosition(0);
        assertEquals(7, single.getSelectedId());
    }
}
