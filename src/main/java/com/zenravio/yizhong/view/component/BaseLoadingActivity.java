/*
 * Base activity whose whole content is a loading pager. onCreate builds an ActivityLoadingPager,
 * installs it as the content view, then calls initViews and loadData in that order, so subclasses
 * fill those hooks and supply getContentView.
 */
package com.zenravio.yizhong.view.component;

import android.os.Bundle;
import android.view.View;

import com.zenravio.yizhong.view.widget.LoadingPager;

import unnamed.ActivityLoadingPager;

/**
 * 带有创建异步加载的activity基类
 */

public abstract class BaseLoadingActivity extends BaseActivity {

    private LoadingPager loadingPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingPager = new ActivityLoadingPager(this, this);
        setContentView(loadingPager);
        initViews();
        loadData();
    }

    /**
     * 设置content view
     *
     * @return View
     */
    public abstract View getContentView();

    /**
     * 初始化view
     */
    protected void initViews() {
    }

    /**
     * 加载数据，并绘制界面
     */
    protected void loadData() {

    }
}
