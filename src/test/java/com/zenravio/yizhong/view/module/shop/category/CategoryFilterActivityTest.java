/*
 * Drives two filter screens against the backend. It starts CategoryFilterActivity at position 1
 * and checks its three tabs, then picks a tag from the tab's drop-down, which must relabel the
 * middle tab and drop a shop from the list. It then starts SceneFilterActivity at position 0 and
 * checks its title and tab order. The city is chosen first through ShopTests.chooseCity. The tall
 * h2000dp screen makes the list lay out more rows, so texts can read them.
 */
package com.zenravio.yizhong.view.module.shop.category;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.shop.ShopTests.chooseCity;
import static com.zenravio.yizhong.view.module.shop.ShopTests.tap;
import static com.zenravio.yizhong.view.module.shop.ShopTests.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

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
public class CategoryFilterActivityTest extends WithBackend {

    /** The split variant, started directly: a category's tabs and shops, a sort; a scene's title. */
    @Test
    public void categoryAndSceneVariants() {
        chooseCity(1, "杭州市");
        LocationHelper.getInstance().startLocation(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryFilterActivity.class).putExtra("current_position", 1);
        CategoryFilterActivity category = Robolectric.buildActivity(CategoryFilterActivity.class, intent).setup().get();
        View tabs = category.findViewById(R.id.tab_filter);
        View list = category.findViewById(R.id.d_recycler_list);
        // The shops arrive after setup returns, so the test waits for both names before checking
        // the tab labels.
        until(() -> texts(list).containsAll(List.of("晓风书屋", "湖畔茶馆")));
        assertEquals(List.of("全部", "全部标签", "最近发布"), texts(tabs));
        tap(tabs, "全部标签");
        // Idling the main looper lets the drop-down opened by the tap be shown before the latest
        // popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag choice sits in the popup's own content view, not under tabs, so it is tapped
        // from there.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "有情怀");
        // The vanished shop shows that the list reloaded with the tag filter; only then are the
        // relabelled tabs compared.
        until(() -> !texts(list).contains("湖畔茶馆"));
        assertEquals(List.of("全部", "有情怀", "最近发布"), texts(tabs));

        // The scene variant orders its tabs differently: the scene's name first, then the sort,
        // then the all-categories tab.
        intent = new Intent(RuntimeEnvironment.getApplication(), SceneFilterActivity.class).putExtra("current_position", 0);
        SceneFilterActivity scene = Robolectric.buildActivity(SceneFilterActivity.class, intent).setup().get();
        until(() -> texts(scene.findViewById(R.id.d_recycler_list)).contains("云栖咖啡"));
        assertEquals("约会", ((TextView) scene.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("约会", "最近发布", "全部"), texts(scene.findViewById(R.id.tab_filter)));
    }
}
