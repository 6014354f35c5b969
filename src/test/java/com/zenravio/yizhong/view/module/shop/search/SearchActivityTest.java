/*
 * Tests the search screen against the backend. It covers hot words shown before any search,
 * keyword results for shops, and results for experiences after the type is switched in a popup. It
 * also checks that the search history is kept, that a second screen still shows it and that it can
 * be cleared, then checks row taps and paging. Three helpers open the screen, submit a keyword the
 * way the keyboard's search key does, and count the result rows.
 */
package com.zenravio.yizhong.view.module.shop.search;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;
import com.zenravio.yizhong.view.module.shop.ShopTests;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.module.shop.ShopxScreens;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.WithBackend;
import unnamed.PracticeCache;

/**
 * A 2000dp-tall screen lets the RecyclerView lay out more rows at once, so their texts can be
 * found without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchActivityTest extends WithBackend {

    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    static void search(SearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(keyword);
        // The search runs on the editor action, so setting the text alone would search nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static int rows(SearchActivity activity) {
        // The adapter holds one item beyond the result rows, so twenty shown results give an item
        // count of 21 and a return of 20.
        return SearchActivity.getResultList(activity).getRecyclerView().getAdapter().getItemCount() - 1;
    }

    /** Hot words (3202), shops then experiences by keyword (3201); the keyword is kept in the history, which clears. */
    @Test
    public void hotWordsSearchTypesAndHistory() {
        // The results asserted below are those for city 1.
        ShopTests.chooseCity(1, "杭州市");
        SearchActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        until(() -> texts(screen).containsAll(List.of("热门搜索", "火锅", "咖啡")));
        assertFalse(texts(screen).contains("搜索历史"));

        search(activity, "西湖");
        until(() -> texts(screen).contains("知味小馆"));
        assertTrue(texts(screen).containsAll(List.of("山外山火锅", "楼外楼", "西湖区湖滨路 12 号", "¥85")));
        activity.findViewById(R.id.tv_search_type).performClick();
        // The popup is a private field and is read by reflection, because its content is not in
        // the activity's own view tree.
        PopupWindow popup = ReflectionHelpers.getField(activity, "typePopup");
        popup.getContentView().findViewById(R.id.tv_type_experience).performClick();
        until(() -> texts(screen).contains("西湖夜游船"));
        assertTrue(texts(screen).containsAll(List.of("体验", "龙井采茶体验", "夜景")));

        search(activity, "没有这个词");
        // A keyword with no match still goes into the history checked below.
        until(() -> texts(screen).contains("没有找到相关的内容"));

        // Clearing the input brings back the hot words, together with the history of both keywords
        // searched.
        activity.findViewById(R.id.iv_clear_input).performClick();
        until(() -> texts(screen).containsAll(List.of("火锅", "搜索历史", "没有这个词", "西湖", "清除搜索历史")));

        // A second, fresh screen still lists both keywords, so the history outlives the activity
        // that wrote it.
        SearchActivity again = open();
        View screen2 = again.getWindow().getDecorView();
        until(() -> texts(screen2).containsAll(List.of("没有这个词", "西湖")));
        ShopTests.find(screen2, "清除搜索历史").performClick();
        until(() -> !texts(screen2).contains("搜索历史"));
    }

    /** A shop row opens the shop's detail, an experience row the experience's page. */
    @Test
    public void resultRowsOpenTheirPages() {
        ShopTests.chooseCity(1, "杭州市");
        SearchActivity activity = open();
        View list = SearchActivity.getResultList(activity);
        search(activity, "西湖");
        until(() -> texts(list).contains("知味小馆"));
        ShopTests.tap(list, "知味小馆");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("shop_id", 0));

        activity.findViewById(R.id.tv_search_type).performClick();
        PopupWindow popup = ReflectionHelpers.getField(activity, "typePopup");
        popup.getContentView().findViewById(R.id.tv_type_experience).performClick();
        until(() -> texts(list).contains("西湖夜游船"));
        ShopTests.tap(list, "西湖夜游船");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), page.getComponent().getClassName());
        // The tapped experience is cached before the page opens, and the page is given that cached
        // entry's detail URL as "web_url".
        assertEquals("西湖夜游船", PracticeCache.getCachedPractice().name);
        assertEquals(PracticeCache.getCachedPractice().detailUrl, page.getStringExtra("web_url"));
    }

    /** Twenty results a page: the next page follows the last shop's id. */
    @Test
    public void paging() {
        // City 4 with this keyword gives 22 results: a first page of 20 and a second page of 2.
        ShopTests.chooseCity(4, "成都市");
        SearchActivity activity = open();
        search(activity, "巴适");
        until(() -> rows(activity) == 20);
        ((DRecyclerView) SearchActivity.getResultList(activity)).getPromptView().performClick();
        until(() -> rows(activity) == 22);
    }
}
