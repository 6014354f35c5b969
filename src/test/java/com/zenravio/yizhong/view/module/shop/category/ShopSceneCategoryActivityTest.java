package com.zenravio.yizhong.view.module.shop.category;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.chooseCity;
import static com.zenravio.yizhong.view.module.shop.ShopTests.find;
import static com.zenravio.yizhong.view.module.shop.ShopTests.tap;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.WithBackend;
import unnamed.LocationHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopSceneCategoryActivityTest extends WithBackend {
    ShopSceneCategoryActivity activity;

    /** Opens the list with the extras the shop tab sends. */
    void open(int type, String title, int mainCategory) {
        // MainActivity stops locating after its first fix; the list starts it again and reloads on the fix.
        LocationHelper.getInstance().stopLocation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopSceneCategoryActivity.class)
                .putExtra("current_type", type).putExtra("title", title);
        if (mainCategory > 0) intent.putExtra("has_tags", true).putExtra("main_category_id", mainCategory);
        activity = Robolectric.buildActivity(ShopSceneCategoryActivity.class, intent).setup().get();
    }

    List<String> tabs() {
        return texts(activity.findViewById(R.id.tab_filter));
    }

    String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the tab, then the choice in its drop-down. */
    void choose(String tab, String choice) {
        tap(activity.findViewById(R.id.tab_filter), tab);
        shadowOf(Looper.getMainLooper()).idle();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = choices.findViewById(R.id.recycler_content);
        for (int row = 0; find(choices, choice) == null && row < grid.getAdapter().getItemCount(); row += 3) {
            grid.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(choices, choice);
    }

    /** Waits for the list to show these shops, in this order. */
    void expect(String... shops) {
        List<String> names = List.of("知味小馆", "山外山火锅", "云栖咖啡", "楼外楼");
        View list = activity.findViewById(R.id.d_recycler_list);
        until(() -> {
            List<String> shown = new ArrayList<>(texts(list));
            shown.retainAll(names);
            return shown.equals(List.of(shops));
        });
    }

    /** A category with sub-categories and tags: each choice relabels its tab and reloads (2015). */
    @Test
    public void categoryFiltersAndSorts() {
        chooseCity(1, "杭州市");
        open(0x40000000, "美食", 1);
        expect("楼外楼", "云栖咖啡", "山外山火锅", "知味小馆");
        assertEquals(List.of("全部", "全部标签", "最近发布"), tabs());
        assertEquals("美食", title());

        choose("最近发布", "评价最高");
        expect("楼外楼", "知味小馆", "云栖咖啡", "山外山火锅");
        // from the location stand-in's 120.1551,30.2741
        choose("评价最高", "离我最近");
        expect("楼外楼", "知味小馆", "山外山火锅", "云栖咖啡");
        choose("全部标签", "性价比高");
        expect("楼外楼", "知味小馆");
        assertEquals(List.of("全部", "性价比高", "离我最近"), tabs());

        // A sub-category without tags drops the tag tab and its choice.
        choose("全部", "火锅");
        expect("山外山火锅");
        assertEquals(List.of("火锅", "离我最近"), tabs());
        tap(activity.findViewById(R.id.d_recycler_list), "山外山火锅");
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("shop_id", 0));
    }

    /** The first load and the location fix's reload are answered together: each shop shows once. */
    @Test
    public void openingShowsEachShopOnce() {
        chooseCity(1, "杭州市");
        open(0x40000000, "美食", 1);
        expect("楼外楼", "云栖咖啡", "山外山火锅", "知味小馆");
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        RecyclerView rows = ((DRecyclerView) activity.findViewById(R.id.d_recycler_list)).getRecyclerView();
        assertEquals(4 + 1, rows.getAdapter().getItemCount());
    }

    /** A scene's 23 Chengdu shops come 20 to a page, then the end; another scene retitles the list. */
    @Test
    public void scenePagesAndSwitches() {
        chooseCity(4, "成都市");
        open(0x80000001, null, 0);
        DRecyclerView list = activity.findViewById(R.id.d_recycler_list);
        RecyclerView rows = list.getRecyclerView();
        until(() -> rows.getAdapter().getItemCount() == 20 + 1);
        assertEquals("朋友聚会", title());
        assertEquals(List.of("朋友聚会", "最近发布", "全部"), tabs());
        rows.scrollBy(0, 100000);
        until(() -> rows.getAdapter().getItemCount() == 23 + 1);
        rows.scrollBy(0, 100000);
        until(() -> texts(list).contains(activity.getString(R.string.load_end)));

        choose("朋友聚会", "亲子");
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("亲子", title());
    }
}
