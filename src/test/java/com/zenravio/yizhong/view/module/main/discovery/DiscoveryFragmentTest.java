/*
 * Robolectric test that hosts the discovery fragment on its own in BaseSwitchActivity, by passing
 * its class in the fragment extra. It waits for the article list to load from the backend, checks
 * the list size and the note label, then checks that the note view starts RecordActivity and the
 * map view starts ShopsMapActivity.
 */
package com.zenravio.yizhong.view.module.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;
import com.zenravio.yizhong.view.module.record.RecordActivity;
import com.zenravio.yizhong.view.widget.CityDateView;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;
import unnamed.TestAppContext;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest extends WithBackend {

    @Test
    public void startedDirectlyItShowsTheHeaderOverTheArticlesAndOpensNoteAndMap() {
        Intent intent = new Intent().putExtra("fragment", DiscoveryFragment.class);
        BaseSwitchActivity host = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
        RecyclerView rows = ((DRecyclerView) host.findViewById(R.id.recycler_article_list)).getRecyclerView();
        // Header and footer alone make two items, so a count above 20 means the articles have
        // arrived.
        Wait.until(() -> rows.getAdapter().getItemCount() > 20);
        assertEquals(22, rows.getAdapter().getItemCount()); // header, 20 articles, footer
        // The note label is the third child of CityDateView.
        assertEquals("制作今日便签", ((TextView) ((CityDateView) host.findViewById(R.id.city_date_view)).getChildAt(2)).getText().toString());

        host.findViewById(R.id.rl_note).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Navigation is allowed again between the two clicks; without it the second start could be
        // dropped by the debounce.
        TestAppContext.allowNavigation();
        host.findViewById(R.id.iv_map).performClick();
        assertEquals(ShopsMapActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
