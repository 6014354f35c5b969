/*
 * Robolectric test that hosts the home page fragment on its own, after saving city 1 with its name
 * as the current city, and checks the sections the backend returns for it. It waits for the first
 * section's inner list to hold 3 items, then scrolls to section 2 and expects 4 items in its inner
 * list.
 */
package com.zenravio.yizhong.view.module.main.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.CityRepository;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest extends WithBackend {

    @Test
    public void startedDirectlyItShowsTheCitysCategoriesSubjectsAndScenes() {
        City hangzhou = new City();
        hangzhou.id = 1;
        hangzhou.name = "杭州市";
        // The city is saved before the host is built, so the fragment starts with this city.
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), hangzhou);
        Intent intent = new Intent().putExtra("fragment", HomePageFragment.class);
        BaseSwitchActivity host = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
        RecyclerView sections = host.findViewById(R.id.recycler_city);
        // Each section holds an inner list in its recycler_content view. Its adapter count is
        // checked rather than its child count, so items off screen are counted too.
        Wait.until(() -> sections.getChildCount() > 0
                && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recycler_content)).getAdapter().getItemCount() == 3);
        // Section 2 may be off screen; the test scrolls to it and waits for its holder to be bound
        // before reading its inner list.
        sections.scrollToPosition(2);
        Wait.until(() -> sections.findViewHolderForAdapterPosition(2) != null);
        RecyclerView scenes = sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycler_content);
        assertEquals(4, scenes.getAdapter().getItemCount());
    }
}
