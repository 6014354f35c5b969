/*
 * Tests the person screens whose rows open ShopDetailActivity from shop.shopdetail, which takes
 * the id under "ShopDetail_id". The footsteps screen is started directly, and the favourites and
 * comments lists are started through Screens.start. The tall screen qualifier makes the
 * RecyclerView lay out enough child views for getChildAt to reach the rows each test clicks. Every
 * click is checked with next, which takes the intent the click started and checks its target
 * screen.
 */
package com.zenravio.yizhong.view.module.person;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.person.collect.MyCollectListFragment;
import com.zenravio.yizhong.view.module.person.comment.MyCommentsListFragment;
import com.zenravio.yizhong.view.module.shop.comment.CommentDetailActivity;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.WithBackend;

/** The person screens nothing opens whose rows open the newer shop detail, started directly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopDetailScreensTest extends WithBackend {

    /**
     * Waits until more than rows children are laid out, so index rows can be read; for example, 2
     * waits for at least three children, making getChildAt(2) usable.
     */
    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = ((DRecyclerView) activity.findViewById(id)).getRecyclerView();
        until(Duration.ofMillis(10), () -> list.getChildCount() > rows);
        return list;
    }

    /**
     * Removes the next started intent from the shadow, checks that its component is the given
     * screen by class name, and returns it so the caller can check extras.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Footsteps (1020) under the counters (2107); a wanted shop opens the shop, an eaten one its comment. */
    @Test
    public void footsteps() {
        Screens.signIn("2");
        // FootStepActivity is built on its own instead of through the fragment host.
        Activity activity = Robolectric.setupActivity(FootStepActivity.class);
        TextView counts = (TextView) activity.findViewById(R.id.tv_eaten_want_count);
        // The counter line fills in after loading; the total of 2 checked next is the one eaten
        // shop plus the one wanted shop.
        until(Duration.ofMillis(10), () -> counts.getText().toString().equals("吃过 1 家，想吃 1 家"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total_count)).getText().toString());
        RecyclerView list = list(activity, R.id.d_recycler_subject_list, 2);
        assertEquals("想吃 云栖咖啡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_foot_step)).getText().toString());
        list.getChildAt(1).performClick();
        // The default of 0 can never match 3, so a missing extra fails the assertion.
        assertEquals(3, next(activity, ShopDetailActivity.class).getIntExtra("ShopDetail_id", 0));
        list.getChildAt(2).performClick();
        // The eaten row opens the comment, not the shop: it starts CommentDetailActivity with
        // comment id 1.
        assertEquals(1, next(activity, CommentDetailActivity.class).getIntExtra(CommentDetailActivity.EXTRA_COMMENT_ID, 0));
    }

    /** The ListLoader versions of favourites (2020) and my comments (2019) open the newer shop detail. */
    @Test
    public void favouritesAndComments() {
        Screens.signIn("2");
        // Both lists are started for the same seed user, uid 2, and each click is read back from
        // its own activity's shadow.
        Activity collect = Screens.start(MyCollectListFragment.class, null);
        RecyclerView shops = list(collect, R.id.recycler_article_list, 2);
        assertEquals("楼外楼", ((TextView) shops.getChildAt(0).findViewById(R.id.item_collect_name)).getText().toString());
        shops.getChildAt(0).performClick();
        assertEquals(8, next(collect, ShopDetailActivity.class).getIntExtra("ShopDetail_id", 0));

        Activity comments = Screens.start(MyCommentsListFragment.class, null);
        RecyclerView rows = list(comments, R.id.recycler_article_list, 2);
        rows.getChildAt(0).performClick();
        // The comment row opens the shop it was written about (id 4), using the same extra key as
        // the favourites row.
        assertEquals(4, next(comments, ShopDetailActivity.class).getIntExtra("ShopDetail_id", 0));
    }
}
