/*
 * Fills in the eaten-comment form for shop 3 as user 3 and checks that an empty form is refused.
 * It then submits a mood, a tag and text, and fetches the shop from the backend to see that the
 * comment is stored.
 */
package com.zenravio.yizhong.view.module.shop.wantoreaten;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.ApiCallback;
import unnamed.ShopDetailRequest;

@RunWith(RobolectricTestRunner.class)
public class EatentActivityTest extends WithBackend {

    /** Mood, a tag and text, no platform: sent (2043), the page closes and the shop has the comment. */
    @Test
    public void moodTagTextSubmit() {
        ShopxScreens.user("3");
        // The id under "extra_id_for_comment" is the same shop fetched at the end, 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EatentActivity.class).putExtra("extra_id_for_comment", 3);
        EatentActivity activity = Robolectric.buildActivity(EatentActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        until(() -> find(screen, "确定") != null);

        find(screen, "确定").performClick();
        // The first click has no text yet, so it only shows this toast.
        assertEquals("请输入评论内容", toast());
        activity.findViewById(R.id.ll_happy_btn).performClick();
        ((View) find(screen, "味道赞").getParent()).performClick();
        activity.findViewById(R.id.rl_pyq_btn).performClick();
        ((EditText) activity.findViewById(R.id.et_edit_comment)).setText("咖啡香，竹林里很安静");
        find(screen, "确定").performClick();
        until(activity::isFinishing);
        assertEquals("发布成功", toast());

        // A one-slot array carries the result out of the anonymous callback, whose captured locals
        // must be effectively final.
        ShopDetail[] shop = new ShopDetail[1];
        new ShopDetailRequest().fetch(3, new ApiCallback<ShopDetail>() {
            public void onSuccess(ShopDetail result) { shop[0] = result; }
            // A backend error fails the test at once through the thrown AssertionError, instead of
            // leaving the wait to run out.
            public void onError(String error) { throw new AssertionError(error); }
        });
        until(() -> shop[0] != null);
        // The shop's first comment is expected to be the one just sent.
        ShopComment comment = shop[0].comments.get(0);
        assertEquals("咖啡香，竹林里很安静", comment.content);
    }
}
