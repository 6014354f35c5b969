/*
 * Checks how PublishCommentActivity publishes a shop comment and an order comment, with a
 * signed-in user set through ShopxScreens. open starts the screen from a given intent and waits
 * for its menu button. publish fills the edit box and clicks that button, so open must run first.
 * Blank text is refused by a toast, a sensitive word is refused by the server while the screen
 * stays, and an order comment finishes the screen.
 */
package com.zenravio.yizhong.view.module.shop.comment;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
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
public class PublishCommentActivityTest extends WithBackend {

    static PublishCommentActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PublishCommentActivity.class);
        PublishCommentActivity activity = Robolectric.buildActivity(PublishCommentActivity.class, intent).setup().get();
        // publish clicks this button, so it must exist before open returns.
        until(() -> activity.findViewById(R.id.tv_menu_first) != null);
        return activity;
    }

    static void publish(PublishCommentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_edit_comment)).setText(text);
        activity.findViewById(R.id.tv_menu_first).performClick();
    }

    /** Started directly: a shop comment needs text and no sensitive word (2012); an order's comment (2222) is published. */
    @Test
    public void shopAndOrderComments() {
        ShopxScreens.user("1");
        PublishCommentActivity shop = open(new Intent().putExtra("extra_id_for_comment", 3));
        // Whitespace-only text counts as empty and is refused at once: the toast is read without
        // waiting.
        publish(shop, "  ");
        assertEquals("请输入评论内容", toast());
        publish(shop, "代开发票");
        // The refusal comes back from the server, so the toast is waited for rather than read at
        // once.
        until(() -> "内容包含敏感词".equals(toast()));
        assertFalse(shop.isFinishing());

        // Turning extra_is_comment_shop off and adding an order number makes this an order comment
        // for the same id 3.
        PublishCommentActivity order = open(new Intent().putExtra("extra_id_for_comment", 3)
                .putExtra("extra_is_comment_shop", false).putExtra("extra_order_sn", "201604100004"));
        publish(order, "手作体验很用心，下次还来");
        // Success shows as the screen finishing, and the toast is read after that.
        until(order::isFinishing);
        assertEquals("评论发布成功!", toast());
    }
}
