/*
 * Builds an activity by wrapping a subclass-supplied content view in a BaseLayout that can add a
 * title bar, then calling the subclass hooks in a fixed order during onCreate. Back actions go
 * through handleBack, which finishes only when canFinish allows it.
 */
package com.zenravio.yizhong.view.module.person.EditInfo;

import android.os.Bundle;
import android.view.View;

import com.zenravio.yizhong.view.component.BaseActivity;

import unnamed.BaseLayout;
import unnamed.TitleBar;
import unnamed.TitleBarActionRunner;

/**
 * 顶部带TitleBar的Activity.
 */
 public   abstract class BaseTitleBarActivity extends BaseActivity {

    private BaseLayout titleBarHelper;
    private TitleBar titleBar;

    /**
     * 是否显示顶部的titleBar
     */
    private boolean titleBarEnabled;

    public BaseTitleBarActivity() {
        this(true);
    }

    /**
     * @param titleBarEnabled 是否显示顶部的titleBar
     */
    public BaseTitleBarActivity(boolean titleBarEnabled) {
        this.titleBarEnabled = titleBarEnabled;
    }

    /**
     * Static entry point for back actions. Subclasses block closing by overriding canFinish, not
     * finish.
     */
    public static void handleBack(BaseTitleBarActivity activity) {
        activity.finishIfAllowed();
    }

    private void finishIfAllowed() {
        if (canFinish()) {
            finish();
        }
    }


    /**
     * 创建内容视图
     */
    public abstract View createContentView();

    /**
     * 是否允许Finish当前Activity
     */
    public boolean canFinish() {
        return true;
    }

    /**
     * 建立控件与Title的绑定
     */
    public abstract void setupTitleBar(TitleBar titleBar);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 绑定监听
     */
    public abstract void bindListeners();

    /**
     * 初始化控件
     */
    public abstract void initWidget(View content);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView runs first, so initWidget, initData and bindListeners can rely on the
        // inflated views existing.
        titleBarHelper = new BaseLayout(this, createContentView(), titleBarEnabled);
        titleBar = titleBarHelper.getTitleBar();
        setContentView(titleBarHelper.getRootLayout());
        initWidget(titleBarHelper.getContent());
        initData();
        bindListeners();
        // With the title bar disabled, setupTitleBar is never called and no listener is attached.
        if (titleBarEnabled) {
            setupTitleBar(titleBar);
            titleBar.setListener(TitleBarActionRunner.create(this));
        }
    }
}
