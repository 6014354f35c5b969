/*
 * Fills in the want-to-eat form for shop 2 as user 3 and checks its two refusals: no dish chosen,
 * then no share platform. A choice of dish, platform and text then submits the form and closes the
 * screen.
 */
package com.zenravio.yizhong.view.module.shop.wantoreaten;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.find;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class WantActivityTest extends WithBackend {

    /** The shop's dishes (2041), at least one chosen and a platform, then the wish (2042) is shared. */
    @Test
    public void chooseDishesWriteAndSubmit() {
        ShopxScreens.user("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WantActivity.class).putExtra("shop_id", 2);
        WantActivity activity = Robolectric.buildActivity(WantActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The dish list and the confirm button appear only after loading, so both are waited for.
        until(() -> texts(screen).contains("招牌菜") && find(screen, "确定") != null);

        find(screen, "确定").performClick();
        assertEquals("请至少选择一道菜", toast());
        ((View) find(screen, "招牌菜").getParent()).performClick();
        activity.findViewById(R.id.rl_pyq_btn).performClick();
        find(screen, "确定").performClick();
        // A dish is chosen by now, so the refusal moves on to the platform.
        assertEquals("请选择分享平台", toast());

        activity.findViewById(R.id.rl_wx_btn).performClick();
        ((EditText) activity.findViewById(R.id.et_share_content)).setText("周末一起去吃");
        find(screen, "确定").performClick();
        until(activity::isFinishing);
        // The final toast is compared with the app's string resource, so the check does not depend
        // on its wording.
        assertEquals(activity.getString(R.string.sc_download_wx), toast());
    }
}
