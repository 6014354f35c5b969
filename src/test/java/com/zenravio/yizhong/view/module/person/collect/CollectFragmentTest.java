/*
 * Tests the favourites list for seed user 2: its shop names and category, and removing a shop
 * after its detail screen reports it is no longer a favourite. Opening a shop uses
 * startActivityForResult. The test then sends back result code 1025 with the shop id and
 * is_collect set to 0, as the detail screen would, and waits for the list to shrink.
 */
package com.zenravio.yizhong.view.module.person.collect;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.person.Screens;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CollectFragmentTest extends WithBackend {

    /**
     * Reads the name of a laid-out child row; index 0 is the first row shown, not necessarily
     * adapter position 0.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_collect_name)).getText().toString();
    }

    /** The favourite shops (2020); a shop taken out of the favourites on its detail page leaves the list. */
    @Test
    public void favouritesAndUnfavourite() {
        Screens.signIn("2");
        Activity activity = Screens.start(CollectFragment.class, null);
        RecyclerView list = ((DRecyclerView) activity.findViewById(R.id.recycler_article_list)).getRecyclerView();
        // Checks both the adapter count and the child count, so the data has arrived and the rows
        // have been laid out before they are read.
        until(Duration.ofMillis(10), () -> list.getAdapter().getItemCount() > 3 && list.getChildCount() > 3);
        assertEquals("楼外楼", name(list, 0));
        assertEquals("知味小馆", name(list, 1));
        assertEquals("晓风书屋", name(list, 2));
        assertEquals("美食", ((TextView) list.getChildAt(1).findViewById(R.id.item_collect_shop_cate)).getText().toString());

        list.getChildAt(1).performClick();
        // The detail screen is started for a result, so the for-result queue is read instead of
        // getNextStartedActivity.
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShopDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The second row, 知味小馆, is shop 1 under the "shop_id" key, the same id the result below
        // reports.
        assertEquals(1, detail.intent.getIntExtra("shop_id", 0));
        // Result code 1025 with is_collect 0 for shop 1 tells the list to drop that shop.
        shadowOf(activity).receiveResult(detail.intent, 1025, new Intent().putExtra("shop_id", 1).putExtra("is_collect", 0));
        // One of the four laid-out rows is removed, leaving three, and 晓风书屋 moves up from index 2
        // to index 1.
        until(Duration.ofMillis(10), () -> list.getChildCount() == 3);
        assertEquals("楼外楼", name(list, 0));
        assertEquals("晓风书屋", name(list, 1));
    }
}
