/*
 * Starts the subject list for city 1 and taps one subject. It then opens the detail screen from
 * the captured intent and checks the header text, the shops and where a shop leads.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.chooseCity;
import static com.zenravio.yizhong.view.module.shop.ShopTests.tap;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.WithBackend;

/**
 * The tall screen keeps all three subjects and the detail's shops laid out, so their texts can be
 * found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubjectActivityTest extends WithBackend {

    /** Started directly: the city's subjects (2029); one opens its detail: header and shops. */
    @Test
    public void subjectListThenDetail() {
        chooseCity(1, "杭州市");
        SubjectActivity list = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        View rows = list.findViewById(R.id.d_recycler_subject_list);
        until(() -> texts(rows).containsAll(List.of("西湖边的老味道", "八家不排队的杭帮菜", "周末书店地图")));
        tap(rows, "周末书店地图");
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The tapped subject is passed on by its id, 12.
        assertEquals(12, intent.getIntExtra("subject_id", 0));

        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).containsAll(List.of("找一家书店，消磨一个周末。", "晓风书屋", "运河市集")));
        // The second header menu icon is shown on the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_menu_second).getVisibility());
        tap(screen, "店铺详情");
        // "店铺详情" on a shop row opens that shop, id 4, passed under "shop_id".
        assertEquals(4, shadowOf(detail).getNextStartedActivity().getIntExtra("shop_id", 0));
    }
}
