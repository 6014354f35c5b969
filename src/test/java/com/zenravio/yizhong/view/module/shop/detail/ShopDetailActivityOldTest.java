/*
 * Starts ShopDetailActivityOld for shop 1 with reservations switched on and user 1 signed in, then
 * waits for the shop's text. It checks that the reserve button shows and opens a web page titled
 * with the shop's name, whose URL carries the shop id and the uid. The switch and the uid are
 * shared static state, so both are reset at the end.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.WithBackend;
import unnamed.NetworkUtil;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopDetailActivityOldTest extends WithBackend {

    /** Started directly: the shop, and (reservations switched on) its reservation page. */
    @Test
    public void shopWithReservation() {
        // Set before the activity is built, so the screen already sees reservations on when it
        // loads.
        NetworkUtil.reserveSwitch = 1;
        UserManager.getInstance().getUser().uid = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivityOld.class).putExtra("shop_id", 1);
        ShopDetailActivityOld activity = Robolectric.buildActivity(ShopDetailActivityOld.class, intent).setup().get();
        until(() -> texts(activity.getWindow().getDecorView()).contains("老杭州的味道"));
        View reserve = activity.findViewById(R.id.tv_reserve_now);
        assertEquals(View.VISIBLE, reserve.getVisibility());
        reserve.performClick();
        // The reserve click starts a web screen, described only by its title and URL extras.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("知味小馆", web.getStringExtra("web_title"));
        // Both values come from the setup above: shop_id 1 from the extra and uid 1 from the user.
        assertEquals(true, web.getStringExtra("web_url").endsWith("reserve.html?shop_id=1&uid=1"));
        UserManager.getInstance().getUser().uid = null;
        NetworkUtil.reserveSwitch = 0;
    }
}
