/*
 * Covers ShopDetailActivity against the backend, one shop per test. It checks shop 1's rows and
 * where each leads, like and collect behind a login on shop 8, a comment picture and the write
 * link on shop 4, and the empty page for unknown shop 99. open builds the screen for a shop id.
 * The signed-in user lives in the shared UserManager, so tests set uid before opening and clear it
 * afterwards. allowNavigation is called before clicks that must start another screen.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.chooseCity;
import static com.zenravio.yizhong.view.module.shop.ShopTests.find;
import static com.zenravio.yizhong.view.module.shop.ShopTests.tap;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAppContext.allowNavigation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.WithBackend;
import unnamed.ShopDetailAdapter;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopDetailActivityTest extends WithBackend {

    static ShopDetailActivity open(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_id", shopId);
        return Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
    }

    static String started(ShopDetailActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The shop (2013): header, story, comments, info, advert; and where each row leads. */
    @Test
    public void shopDetailRows() {
        chooseCity(1, "杭州市");
        ShopDetailActivity activity = open(1);
        View screen = activity.getWindow().getDecorView();
        // The per-person price is awaited first; once it shows, the other rows are read in a
        // single check.
        until(() -> texts(screen).contains("人均: ¥85"));
        assertTrue(texts(screen).containsAll(List.of("知味小馆", "老杭州的味道", "一种小编", "东坡肉和龙井虾仁都做得地道。",
                "评论精选(3)", "更多评论", "10:00-22:00", "西湖区湖滨路 12 号", "0571-88000001")));

        allowNavigation();
        // The address icon starts route planning, with the shop's coordinate passed as one
        // comma-joined string.
        activity.findViewById(R.id.iv_shop_address).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.map.RoutePlanActivity", route.getComponent().getClassName());
        assertEquals("120.1635,30.2535", route.getStringExtra("shop_coordinate"));

        // The phone row first shows a confirm dialog carrying the number. Only its confirm button
        // starts the ACTION_CALL intent, with a tel: URI built from the same number.
        activity.findViewById(R.id.rl_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0571-88000001", ((TextView) dialog.findViewById(R.id.dialog_remind_content_string)).getText().toString());
        dialog.findViewById(R.id.dialog_remind_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());

        // The comments travel to the list screen as a string extra, which must contain a known
        // comment text.
        tap(screen, "更多评论");
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.detail.CommentListActivity", comments.getComponent().getClassName());
        assertTrue(comments.getStringExtra("shop_comments").contains("东坡肉入口即化"));

        // the advert's action: subject 11's shop list
        activity.findViewById(R.id.riv_ad_1).performClick();
        Intent advert = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity", advert.getComponent().getClassName());
        assertEquals(11, advert.getIntExtra("subject_id", 0));
    }

    /** Like needs a login; then collect and uncollect (2018) go back to the caller; share. */
    @Test
    public void collectBehindLoginAndShare() {
        // The test starts signed out, so the first like press hits the login gate.
        UserManager.getInstance().getUser().uid = null;
        ShopDetailActivity activity = open(8);
        // Waiting for the like icon to be visible keeps the clicks from running before the screen
        // is ready.
        until(() -> activity.findViewById(R.id.iv_menu_first).getVisibility() == View.VISIBLE);
        View like = activity.findViewById(R.id.iv_menu_first);
        allowNavigation();
        like.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.component.BaseSwitchActivity", login.getComponent().getClassName());
        assertEquals("com.zenravio.yizhong.view.module.login.LoginFragment", ((Class<?>) login.getSerializableExtra("fragment")).getName());

        // Signed in as user 1, each press toggles: the first collects and the second uncollects.
        UserManager.getInstance().getUser().uid = "1";
        like.performClick();
        until(() -> "店铺收藏成功".equals(toast()));
        // The result is set again on every toggle, so the caller gets the latest state: is_collect
        // 1 after collecting, 0 after uncollecting, always with shop_id 8.
        assertEquals(1025, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("is_collect", -1));
        like.performClick();
        until(() -> "取消收藏成功".equals(toast()));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("is_collect", -1));
        assertEquals(8, shadowOf(activity).getResultIntent().getIntExtra("shop_id", 0));
        UserManager.getInstance().getUser().uid = null;

        // A shop with no story shares too.
        ((ShopDetailAdapter) ReflectionHelpers.getField(activity, "shopAdapter")).getShop().story.clear();
        // The story was emptied through the private shopAdapter field, read by reflection; share
        // must still open its dialog.
        activity.findViewById(R.id.iv_menu_second).performClick();
        assertEquals("ShareDialogNew", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }

    /** A comment's picture opens the picture pager; with few comments the link writes one (login first). */
    @Test
    public void commentPictureAndWritingOne() {
        // Signing in as user 2 first means the write link goes straight to CommentActivity rather
        // than to login.
        UserManager.getInstance().getUser().uid = "2";
        ShopDetailActivity activity = open(4);
        View screen = activity.getWindow().getDecorView();
        // Shop 4 has one comment, and its count line is waited for before the picture grid is
        // used.
        until(() -> texts(screen).contains("评论精选(1)"));
        AdapterView<?> pictures = activity.findViewById(R.id.gv_img);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.photo.ViewPagerActivity", pager.getComponent().getClassName());
        assertEquals(1, ((List<?>) pager.getSerializableExtra("image_list_key")).size());

        // tap finds the link's text and clicks its nearest clickable parent, as a user's tap
        // would.
        tap(screen, "发布评论");
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.detail.CommentActivity", write.getComponent().getClassName());
        assertEquals(4, write.getIntExtra("shop_id", 0));
        UserManager.getInstance().getUser().uid = null;
    }

    /** A shop the server no longer has: the empty page says so. */
    @Test
    public void removedShop() {
        // 99 is an id the backend does not have, so the screen must switch to its empty page with
        // this message.
        ShopDetailActivity activity = open(99);
        // find only needs one visible match anywhere in the decor view, so the wait ends as soon
        // as the message shows.
        until(() -> find(activity.getWindow().getDecorView(), "该店已下架，返回查看更多好店") != null);
    }
}
