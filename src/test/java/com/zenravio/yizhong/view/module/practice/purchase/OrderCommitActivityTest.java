/*
 * Tests the order form against experiences 1 and 3 of the Hangzhou list. Each is cached through
 * PracticeCache so that OrderCommitActivity, started without extras, has one to show. The first
 * test covers the count's upper bounds, the totals, switching kinds and the hand-off to
 * OrderPayActivity. The second covers a fully sold-out experience.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.module.practice.PracticeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;
import unnamed.PracticeCache;

@RunWith(RobolectricTestRunner.class)
public class OrderCommitActivityTest extends WithBackend {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Kinds, count within stock and purchase limit, the total, and the order handed to payment. */
    @Test
    public void countPriceAndCommit() {
        PracticeTests.login();
        Practice practice = PracticeTests.practice(1);
        PracticeCache.cachePractice(practice);
        Activity form = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        RecyclerView kinds = (RecyclerView) form.findViewById(R.id.rv_order);
        assertEquals("成人票", rowText(kinds, 0, R.id.tv_kind_title));
        assertEquals("¥168.00", rowText(kinds, 0, R.id.tv_kind_price_prime));
        // One adult ticket: the row shows ¥168.00 as its prime price while the total uses ¥128.00
        // per ticket.
        assertEquals("¥128.00", text(form, R.id.tv_total_price));
        // Four clicks take the count from 1 to 5, and 5 × 128 = 640; a fifth click hits the
        // purchase limit and leaves 5; one minus gives 4 × 128 = 512.
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.iv_add_num).performClick();
        }
        assertEquals("5", text(form, R.id.tv_buy_num));
        assertEquals("¥640.00", text(form, R.id.tv_total_price));
        form.findViewById(R.id.iv_add_num).performClick();
        assertEquals("已达到限购数量", toast());
        assertEquals("5", text(form, R.id.tv_buy_num));
        form.findViewById(R.id.iv_delete_num).performClick();
        assertEquals("¥512.00", text(form, R.id.tv_total_price));

        // Choosing the kind at position 1 resets the count to 1 and the total to that kind's
        // ¥68.00.
        kinds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select_kind).performClick();
        assertEquals("1", text(form, R.id.tv_buy_num));
        assertEquals("¥68.00", text(form, R.id.tv_total_price));
        // The stock is read from the cached instance; after one more click (count 2) and a commit,
        // the same instance is expected to hold two fewer.
        int stock = practice.kinds.get(1).surplusNum;
        form.findViewById(R.id.iv_add_num).performClick();
        form.findViewById(R.id.tv_commit_order).performClick();
        // The start of the pay screen follows the server's answer, so the test polls for it before
        // reading the intent.
        until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(OrderCommitActivity.TAG, pay.getStringExtra("where_entrance"));
        assertEquals(stock - 2, practice.kinds.get(1).surplusNum);
    }

    /** Every kind sold out: the form opens, refuses to commit, and leaves the experience sold out. */
    @Test
    public void soldOut() {
        PracticeTests.login();
        Practice practice = PracticeTests.practice(3);
        PracticeCache.cachePractice(practice);
        Activity form = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        // Experience 3 has every kind sold out: the first row says so, commit is refused with a
        // toast, and after back the cached status is 1.
        assertEquals("已售罄", rowText((RecyclerView) form.findViewById(R.id.rv_order), 0, R.id.tv_kind_repertory));
        form.findViewById(R.id.tv_commit_order).performClick();
        assertEquals("该票种已售罄", toast());
        form.onBackPressed();
        assertEquals(1, practice.status);
    }
}
