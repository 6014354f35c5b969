/*
 * Tests the my-comments list for seed user 2. It checks that a row shows its shop name and text,
 * that a click on the row opens that shop, and that a click on one of its images opens the photo
 * viewer. The image grid inside a row loads separately from the list, so the test waits for it
 * before clicking.
 */
package com.zenravio.yizhong.view.module.person.comment;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.person.Screens;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.WithBackend;

/**
 * The tall screen qualifier lets enough rows be laid out for the count checks below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentFragmentTest extends WithBackend {

    /** My comments (2019) with their shops; a comment opens its shop, an image the photo viewer. */
    @Test
    public void commentsOpenShopAndImages() {
        Screens.signIn("2");
        Activity activity = Screens.start(CommentFragment.class, null);
        RecyclerView list = ((DRecyclerView) activity.findViewById(R.id.recycler_article_list)).getRecyclerView();
        // Waits for more than three items both in the adapter and among the laid-out children, so
        // getChildAt(0) refers to a filled row.
        until(Duration.ofMillis(10), () -> list.getAdapter().getItemCount() > 3 && list.getChildCount() > 3);
        assertEquals("晓风书屋", ((TextView) list.getChildAt(0).findViewById(R.id.item_person_comment_shop_name)).getText().toString());
        assertEquals("二楼靠窗的位置很舒服。", ((TextView) list.getChildAt(0).findViewById(R.id.item_person_comment_content)).getText().toString());

        list.getChildAt(0).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The first comment belongs to shop 4, passed as "shop_id" to ShopDetailActivity from
        // shop.detail.
        assertEquals(4, shop.getIntExtra("shop_id", 0));

        GridView images = (GridView) list.getChildAt(0).findViewById(R.id.item_person_comment_grid);
        // The grid cell fills in after the row, so the test waits until its single image view
        // exists.
        until(Duration.ofMillis(10), () -> images.getChildCount() == 1);
        // performItemClick reports position 0 and id 0, as a tap on the first cell would.
        images.performItemClick(images.getChildAt(0), 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The image list is read back from a Serializable extra with an unchecked cast; its first
        // URL is the SERVER base followed by the comment's image path.
        assertEquals(SERVER + "files/img/comment_4.png", ((List<Image>) viewer.getSerializableExtra("image_list_key")).get(0).url);
        // The default of -1 separates a missing extra from the expected position 0.
        assertEquals(0, viewer.getIntExtra("image_cur_position_key", -1));
    }
}
