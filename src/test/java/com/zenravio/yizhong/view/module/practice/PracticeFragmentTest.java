package com.zenravio.yizhong.view.module.practice;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.WithBackend;
import unnamed.CityRepository;
import unnamed.PracticeCache;

@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest extends WithBackend {

    /**
     * The tab lists the city's experiences under two adverts, nearest first once located; a row
     * opens its page, an advert its action, the footer tells the end of the list, and another
     * city reloads it: one without experiences shows none of the last city's.
     */
    @Test
    public void experiencesOfTheCity() {
        City city = new City();
        city.id = 1;
        city.name = "杭州市";
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        // tab 1 of MainActivity, here in the app's fragment host
        ActivityController<BaseSwitchActivity> controller = Robolectric.buildActivity(BaseSwitchActivity.class,
                PracticeTests.host(PracticeFragment.class)).setup();
        BaseSwitchActivity host = controller.get();
        PracticeFragment tab = (PracticeFragment) host.getSupportFragmentManager().getFragments().get(0);
        DRecyclerView list = (DRecyclerView) host.findViewById(R.id.recycler_article_list);
        RecyclerView rows = list.getRecyclerView();
        until(() -> rows.getAdapter().getItemCount() == 5);

        tab.refreshIfStale();
        until(() -> "2.0km".equals(rowText(rows, 1, R.id.item_practice_distance)));
        assertEquals("西湖夜游船", rowText(rows, 1, R.id.item_practice_name));
        assertEquals("陶艺手作课", rowText(rows, 2, R.id.item_practice_name));

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PracticeCache.getCachedPractice().detailUrl, page.getStringExtra("web_url"));
        assertEquals("陶艺手作课", PracticeCache.getCachedPractice().name);

        host.findViewById(R.id.item_advert_img1).performClick();
        Intent advert = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity", advert.getComponent().getClassName());
        assertEquals(1, advert.getIntExtra("shop_id", 0));

        // A tap while the located reload still runs loads nothing, so tap until the end shows.
        until(() -> list.getPromptView().performClick() && "全部看完啦！每天会有新的体验加入哦！".equals(
                ((TextView) list.getPromptView().findViewById(R.id.footer_text)).getText().toString()));

        // Another city chosen meanwhile: back on the tab, its experiences load.
        controller.pause();
        city.id = 2;
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        controller.resume();
        until(() -> rows.getAdapter().getItemCount() == 3 && "外滩骑行".equals(rowText(rows, 1, R.id.item_practice_name)));

        controller.pause();
        city.id = 4;
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), city);
        controller.resume();
        // Chengdu has neither adverts nor experiences: the footer alone.
        until(() -> rows.getAdapter().getItemCount() == 1);
    }
}
