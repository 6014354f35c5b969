/*
 * Drives the experience detail page against the test backend, with steps that must run in order.
 * It fetches experience 2 through the helper and caches it so the page can read it. It then checks
 * the buy bar's label and where a click leads, first while logged out and then while logged in,
 * and that the share button opens a dialog. Last, it changes the status on the same cached object
 * and cycles pause/resume to relabel the button. Login state and the cached instance carry over
 * from one step to the next.
 */
package com.zenravio.yizhong.view.module.practice;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.PracticeCache;
import unnamed.TestAppContext;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PracticeWebActivityTest extends WithBackend {

    /** The page with its buy bar: login first, then the order form; share; sold out and ended. */
    @Test
    public void buyAndShare() {
        Practice practice = PracticeTests.practice(2);
        PracticeCache.cachePractice(practice);
        // A null uid counts as logged out, so the first click is expected to show the login toast
        // and start the host activity with LoginFragment.
        UserManager.getInstance().getUser().uid = null;
        ActivityController<PracticeWebActivity> controller = Robolectric.buildActivity(PracticeWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PracticeWebActivity.class)
                        .putExtra("web_url", practice.detailUrl)).setup();
        PracticeWebActivity page = controller.get();
        TextView buy = (TextView) page.findViewById(R.id.tv_buy_kind);
        assertEquals("立即购买", buy.getText().toString());

        // Advancing the main looper runs the page's posted work before the click, and
        // allowNavigation comes right before each click that is expected to start an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestAppContext.allowNavigation();
        buy.performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginFragment.class, shadowOf(page).getNextStartedActivity().getSerializableExtra("fragment"));

        PracticeTests.login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestAppContext.allowNavigation();
        buy.performClick();
        assertEquals(OrderCommitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.head_right).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The page is expected to read the cached instance mutated here, so pause/resume alone
        // relabels the button: status 1 gives sold out, status 2 gives ended, and the button stays
        // visible.
        practice.status = 1;
        controller.pause().resume();
        assertEquals("已售罄", buy.getText().toString());
        practice.status = 2;
        controller.pause().resume();
        assertEquals("已结束", buy.getText().toString());
        assertEquals(View.VISIBLE, buy.getVisibility());
    }
}
