/*
 * Opens SubjectCategoryActivity for subject 11 and checks that the header text and the shop rows
 * load, and that two shops keep their order. It then checks that the second menu icon opens the
 * share dialog and that a row's detail button starts ShopDetailActivity with that row's shop id.
 * Every read goes through the whole decor view, because the header and the rows are checked
 * together.
 */
package com.zenravio.yizhong.view.module.shop.category;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubjectCategoryActivityTest extends WithBackend {

    /** A subject's header (2024) above its shops (2016); share; a shop's button opens its detail. */
    @Test
    public void subjectShopsShareAndDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectCategoryActivity.class).putExtra("subject_id", 11);
        SubjectCategoryActivity activity = Robolectric.buildActivity(SubjectCategoryActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.d_recycler_list);
        // Both a header line and a shop name must be present before reading, since the header and
        // the rows may arrive at different times.
        until(() -> texts(activity.getWindow().getDecorView()).contains("湖边转一圈，吃一顿地道的杭帮菜。")
                && texts(activity.getWindow().getDecorView()).contains("楼外楼"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("专题", "西湖边的老味道", "知味小馆", "山外山火锅")));
        // texts walks in layout order, so a smaller index means the shop is shown higher in the
        // list.
        assertTrue(shown.indexOf("知味小馆") < shown.indexOf("山外山火锅"));

        activity.findViewById(R.id.iv_menu_second).performClick();
        // The dialog is identified only by its class's simple name.
        assertEquals("ShareDialogNew", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ShadowDialog.getLatestDialog().dismiss();

        // only the row's "店铺详情" button opens the shop: here the first row's
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.shop_detail_button));
        // getNextStartedActivity returns the intent the tap started, and its shop_id must be 1,
        // the shop of the row whose button was tapped.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity", detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("shop_id", 0));
    }
}
