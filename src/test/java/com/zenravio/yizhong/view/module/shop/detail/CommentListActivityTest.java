/*
 * Feeds CommentListActivity a JSON array of two comments through the shop_comments extra, as the
 * shop page does. It checks the count line and the comment texts, and that the picture grid hands
 * its image to the photo pager. The write button depends on the shared signed-in user: with no uid
 * it starts the login fragment, and with one it starts CommentActivity for the same shop id.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest extends WithBackend {

    /** The comments handed over by the shop page, a picture into the pager, and writing one (login first). */
    @Test
    public void commentsPicturesAndWriting() {
        // The first comment carries one image on the backend's files path and the second carries
        // none, so the pager below must get a one-item list.
        String comments = "[{\"id\":1,\"content\":\"东坡肉入口即化\",\"author\":{\"nickname\":\"西湖吃货\"},"
                + "\"images\":[{\"url\":\"" + SERVER + "files/img/comment_1.png\",\"width\":400,\"height\":300}]},"
                + "{\"id\":2,\"content\":\"龙井虾仁清爽\",\"author\":{\"nickname\":\"一种小编\"},\"images\":[]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("shop_comments", comments).putExtra("shop_id", 1);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waiting for the menu button keeps the text checks from running before the screen is
        // built.
        until(() -> activity.findViewById(R.id.tv_menu_first) != null);
        assertTrue(texts(screen).containsAll(List.of("共有2条评论", "东坡肉入口即化", "西湖吃货", "龙井虾仁清爽")));

        AdapterView<?> pictures = activity.findViewById(R.id.gv_img);
        // performItemClick stands for a tap on the first picture cell. The started intent must
        // carry exactly that comment's single image.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.photo.ViewPagerActivity", pager.getComponent().getClassName());
        assertEquals(1, ((List<?>) pager.getSerializableExtra("image_list_key")).size());

        // With the uid cleared, the write button must lead to login instead of the writing screen.
        ShopxScreens.user(null);
        activity.findViewById(R.id.tv_menu_first).performClick();
        assertEquals("com.zenravio.yizhong.view.module.login.LoginFragment",
                ((Class<?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment")).getName());
        // After signing in, the same button starts CommentActivity with shop_id 1, taken from the
        // extras given above.
        ShopxScreens.user("3");
        activity.findViewById(R.id.tv_menu_first).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(1, write.getIntExtra("shop_id", 0));
    }
}
