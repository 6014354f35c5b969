/*
 * Exercises CommentActivity end to end with native graphics, which ShopxScreens.photo needs to
 * write its PNG files. publishWithPhoto adds two photos by answering the picker's result and
 * deletes one through a confirm dialog. It then publishes and reloads the shop through
 * ShopDetailLoader, which must show the stored comment with one uploaded image that answers over
 * HTTP. shortTextAndSensitiveWord checks the local length rule and the server's word check. Both
 * tests share open and publish, and publish waits for the menu button before clicking it.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopxScreens.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.ShopDetailLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentActivityTest extends WithBackend {

    static CommentActivity open(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("shop_id", shopId);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    static void publish(CommentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_edit_comment)).setText(text);
        // The menu button may not exist right after setup, so publish waits for it before
        // clicking.
        until(() -> activity.findViewById(R.id.tv_menu_first) != null);
        activity.findViewById(R.id.tv_menu_first).performClick();
    }

    /** Two photos picked, one deleted; the other is uploaded to UpYun and the comment (2012) shows on the shop. */
    @Test
    public void publishWithPhoto() throws Exception {
        ShopxScreens.user("3");
        CommentActivity activity = open(2);
        RecyclerView grid = activity.findViewById(R.id.recycler_comment_img);
        // The grid starts with a single cell. Clicking it opens the source dialog, whose album
        // choice starts the picker read below.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("red", Color.RED), photo("blue", Color.BLUE)));
        // The picker is answered by hand: its own intent comes back with RESULT_OK and the two
        // file paths under SELECTED_PHOTOS.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Two picked photos plus the cell that adds more make 3 items.
        until(() -> grid.getAdapter().getItemCount() == 3);

        // Position 1 holds a picked photo. Clicking it asks for deletion, and the positive button
        // confirms, leaving 2 items.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> grid.getAdapter().getItemCount() == 2);

        // This text is longer than the 15-character minimum that the other test checks.
        publish(activity, "环境安静，菜也做得很用心，推荐大家来。");
        until(activity::isFinishing);
        assertEquals("评论发布成功!", toast());

        // A one-slot array lets the anonymous callback hand the loaded shop back to the waiting
        // test.
        Shop[] shop = new Shop[1];
        new ShopDetailLoader().loadShopDetail(2, new ApiCallback<Shop>() {
            public void onSuccess(Shop result) { shop[0] = result; }
            public void onError(String error) { throw new AssertionError(error); }
        });
        until(() -> shop[0] != null);
        // The test expects the comment it just published to be the first of the shop's comments.
        ShopComment comment = shop[0].comments.get(0);
        assertEquals("环境安静，菜也做得很用心，推荐大家来。", comment.content);
        assertEquals(1, comment.images.size());
        // The image URL must point under the backend's files/comment/ path, and fetching it must
        // answer 200, so the upload really stored a file.
        assertTrue(comment.images.get(0).url.startsWith(SERVER + "files/comment/"));
        assertEquals(200, ((HttpURLConnection) new URL(comment.images.get(0).url).openConnection()).getResponseCode());
    }

    /** Fewer than 15 characters are refused here; a sensitive word is refused by the server, and the screen stays. */
    @Test
    public void shortTextAndSensitiveWord() {
        ShopxScreens.user("3");
        CommentActivity activity = open(2);
        // Two characters is below the minimum and is refused locally, so the toast is read at
        // once.
        publish(activity, "好吃");
        assertEquals("请输入15-140字的评论内容", toast());
        // This text meets the length rule, so only the server's word check can refuse it.
        publish(activity, "这家店楼上居然有人在赌博，吃饭都不安心啊。");
        until(() -> "内容包含敏感词".equals(toast()));
        assertFalse(activity.isFinishing());
    }
}
