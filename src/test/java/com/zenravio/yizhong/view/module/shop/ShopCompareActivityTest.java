/*
 * Opens ShopCompareActivity for shops 1 and 2. It collects every text on the window until the
 * second shop's name appears, then checks the labels and both shops' values together.
 */
package com.zenravio.yizhong.view.module.shop;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.WithBackend;

/**
 * The 2000 dp tall screen gives the comparison room for every row, so the texts read from the
 * decor view can include all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopCompareActivityTest extends WithBackend {

    /** Two shops side by side (2044), as the similar shop's "对比" opens it. */
    @Test
    public void comparesTwoShops() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCompareActivity.class)
                .putExtra("compare_shop_id_first", 1).putExtra("compare_shop_id_second", 2);
        ShopCompareActivity activity = Robolectric.buildActivity(ShopCompareActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waiting on this name lets the data arrive before the full set of labels and values is
        // checked.
        until(() -> texts(screen).contains("山外山火锅"));
        assertTrue(texts(screen).containsAll(List.of("店名", "知味小馆", "人均", "85", "120", "口味", "4", "3", "招牌菜\n时令小炒")));
    }
}
