/*
 * Hosts the order fragment with reservation and order counts passed in a Bundle. The test first
 * fetches the main config so NetworkUtil.reservePage holds the reservation page address the row
 * needs. It checks the row titles, including the cap for large counts, and the web intent the
 * reservation row starts with the user's uid. A pause and resume then makes the fragment reload
 * its counts from the backend, and the titles must follow. rowTitle reads the title view inside an
 * included row layout.
 */
package com.zenravio.yizhong.view.module.person;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.MainConfig;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.MainConfigApi;
import unnamed.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest extends WithBackend {

    /**
     * Each row is an included layout, so the title is found inside the row's view.
     */
    private static String rowTitle(BaseSwitchActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_base_item_title)).getText().toString();
    }

    /** The rows show the counts handed in (capped at 99+); reservations open the configured page with the uid; back, the counts come from 2107. */
    @Test
    public void rowsCountsAndReservePage() {
        Screens.signIn("2");
        // The reservation row builds its URL from NetworkUtil.reservePage, so the config must be
        // stored before the row is clicked.
        new MainConfigApi().fetchMainConfig(new ApiCallback<MainConfig>() {
            @Override
            public void onSuccess(MainConfig data) {
                NetworkUtil.reservePage = data.reservePage;
            }

            @Override
            public void onError(String message) {
            }
        });
        // The fetch is asynchronous, so the test waits until the callback has set the page.
        until(Duration.ofMillis(10), () -> NetworkUtil.reservePage != null);
        Bundle counts = new Bundle();
        counts.putInt("reserve_count", 2);
        counts.putInt("order_count", 120);
        // host returns the controller so the test can pause and resume the screen later.
        ActivityController<BaseSwitchActivity> screen = Screens.host(MyOrderFragment.class, counts);
        BaseSwitchActivity activity = screen.get();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        assertEquals("预约管理(2)", rowTitle(activity, R.id.person_item_reserve_management));
        // The order count of 120 shows on the experience row, and anything over 99 reads "99+".
        assertEquals("体验管理(99+)", rowTitle(activity, R.id.person_item_experience_management));

        activity.findViewById(R.id.person_item_reserve_management).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReserveManagementWebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the configured page with from=app and the signed-in user's uid appended.
        assertEquals(SERVER + "files/html/reserve_manage.html?from=app&uid=2", web.getStringExtra("web_url"));
        assertEquals("预约管理", web.getStringExtra("web_title"));

        // Resuming reloads the counts, which replace the ones handed in.
        screen.pause().resume();
        until(Duration.ofMillis(10), () -> rowTitle(activity, R.id.person_item_experience_management).equals("体验管理(3)"));
        // After the reload the reservation row shows no count suffix.
        assertEquals("预约管理", rowTitle(activity, R.id.person_item_reserve_management));
    }
}
