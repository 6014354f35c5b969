/*
 * Scene shop list without category mode. The last built label becomes the toolbar title instead of
 * a tab, and the title then follows the option picked in the first group.
 */
package com.zenravio.yizhong.view.module.shop.category;

import android.text.TextUtils;

import java.util.List;

/**
 * 场景列表
 */
public class SceneFilterActivity extends BaseSceneCategoryFilterActivity {

    @Override
    protected int getDefaultPosition() {
        return Integer.MIN_VALUE;
    }

    @Override
    public void onItemSelected(int group, int index, String items) {
        // Integer.MIN_VALUE is the type that getDefaultPosition supplies and initView stores in
        // state.type.
        if (state.type == Integer.MIN_VALUE && group == 0) {
            // 根据选项的改变来切换标题
            setTitle(items);
        }
    }

    @Override
    protected String onSetPageName() {
        return "场景列表页";
    }

    @Override
    protected void onCateReady() {
        state.categoryMode = false;
        state.fillCategories(false, -1);
        List<String> titles = state.buildLabels(null);
        //最后一项用作标题,不作为tab
        String title = titles.remove(titles.size() - 1);
        addTabs(titles);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
