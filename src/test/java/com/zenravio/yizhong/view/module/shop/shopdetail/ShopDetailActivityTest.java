/*
 * Opens the shop detail screen for shop 1 as user 3 and checks the sections it fills from the
 * backend. It then clicks through them one by one, recording which screen each would start. It
 * ends by opening the comment detail screen from the captured intent. The helper next() calls
 * allowNavigation and then reads the short class name of the next started activity.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.find;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAppContext.allowNavigation;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;
import com.zenravio.yizhong.view.module.shop.comment.CommentDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.WithBackend;

/**
 * A 3000dp-tall screen keeps the lower sections, down to the recommended shops, laid out and
 * findable by text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ShopDetailActivityTest extends WithBackend {

    static String next(ShopDetailActivity activity) {
        allowNavigation();
        // The short class name is relative to the app package, so it begins with a dot, as in
        // ".view.module.map.RoutePlanActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Opened as the reservation and footstep pages open it (srv 2041): its sections, and where each leads. */
    @Test
    public void sectionsAndWhereTheyLead() {
        ShopxScreens.user("3");
        // The id goes under "ShopDetail_id", not under the "shop_id" used by the search and
        // subject screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("ShopDetail_id", 1);
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        until(() -> texts(screen).contains("人均: ¥85"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("知味小馆", "西湖区湖滨路 12 号", "10:00-22:00",
                "电话: 0571-88000001", "东坡肉和龙井虾仁都做得地道。", "招牌菜", "¥ 68", "周末要排队，建议早点去。", "更多评论", "山外山火锅")));

        activity.findViewById(R.id.iv_shopdetail_like).performClick();
        until(() -> "店铺收藏成功".equals(toast()));
        assertTrue(activity.findViewById(R.id.iv_shopdetail_like).isSelected());
        // Liking also sets the activity's result code to 1025 for the screen that started it.
        assertEquals(1025, shadowOf(activity).getResultCode());

        find(screen, "想吃").performClick();
        assertEquals(".view.module.shop.wantoreaten.WantActivity", next(activity));
        find(screen, "吃过").performClick();
        assertEquals(".view.module.shop.wantoreaten.EatentActivity", next(activity));
        find(screen, "对比").performClick();
        Intent compare = shadowOf(activity).getNextStartedActivity();
        // Comparing sends this shop's id and a second shop's id, here 1 and 2, to the comparison
        // screen.
        assertEquals(1, compare.getIntExtra("compare_shop_id_first", 0));
        assertEquals(2, compare.getIntExtra("compare_shop_id_second", 0));
        // The address row is clicked only after allowNavigation has been called.
        allowNavigation();
        activity.findViewById(R.id.rl_address_info_item).performClick();
        assertEquals(".view.module.map.RoutePlanActivity", next(activity));
        find(screen, "更多评论").performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        // The full comment list travels as one string extra, and it includes comments not shown on
        // this screen.
        assertTrue(list.getStringExtra("shop_comments").contains("东坡肉入口即化"));
        find(screen, "周末要排队，建议早点去。").performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), comment.getComponent().getClassName());

        // The captured intent alone is enough to open and fill the comment detail screen.
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, comment).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("评论详情", "知味小馆", "周末要排队，建议早点去。")));
    }
}
