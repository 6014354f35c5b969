/*
 * Base activity that places subclass content under a toolbar. onCreate inflates a fixed layout and
 * puts either a ToolbarLoadingPager or the view from initContentView into its container. It then
 * looks up the toolbar, top spacer and divider, and runs setupToolbar, initView, initToolbar,
 * initListener and initData in that order. Subclasses steer this through isNeedLoadingPage,
 * isNeedSlidingFinishView and isCreateMenu, and move the toolbar and spacer later with the show
 * and hide helpers.
 */
package com.zenravio.yizhong.view.component;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.SlidingFinishView;
import com.jakewharton.scalpel.ScalpelFrameLayout;

import unnamed.MessageHandler;
import unnamed.ToolbarLoadingPager;
import unnamed.ToolbarClickListener;

/**
 * toolbar基类
 */

public abstract class BaseToolbarActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;

    private View vTopMargin;

    private View vLine;

    private FrameLayout flContainer;

    /**
     * Static, so every instance of every subclass posts delayed tasks to this one handler.
     */
    private static Handler handler = new MessageHandler();

    protected long lastClickTime;

    public LoadingPager loadingPager;

    private ScalpelFrameLayout sfDebug;
    /**
     * 返回按钮
     *
     * @param v
     */
    public final void navigationBack(View v) {
        onBackPressed();
    }

    /**
     * 初始化view
     */
    public abstract View initContentView(LayoutInflater inflater);

    /**
     * 不占用statusBarHeight空间
     */
    public void clipToTop() {
        // GONE frees the spacer's space so content starts at the top, unlike INVISIBLE, which
        // keeps it.
        vTopMargin.setVisibility(View.GONE);
    }

    public LoadingPager getLoadingPager() {
        return loadingPager;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getTopMargin() {
        return vTopMargin;
    }

    /**
     * 显示标题栏底部分割线
     */
    public void showTitleLine() {
        vLine.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏标题栏底部分割线
     */
    public void hideTitleLine() {
        vLine.setVisibility(View.GONE);
    }

    /**
     * 不显示toolbar，不设置背景
     */
    public void hideToolbar() {
        // Translation moves the toolbar up by the toolbar_height dimen and alpha hides it at once,
        // but it keeps its layout space; only the spacer's space is freed.
        ViewCompat.setTranslationY(toolbar, -getResources().getDimension(R.dimen.toolbar_height));
        ViewCompat.setAlpha(toolbar, 0);
        vTopMargin.setVisibility(View.GONE);
    }

    /**
     * 不显示toolbar，不设置背景(带有动画)
     */
    public void hideToolbarWithAnim() {
        //向上平移
        ViewCompat.animate(toolbar).translationY(-getResources().getDimension(R.dimen.toolbar_height));
        // Only the translation is animated; alpha drops to 0 immediately, so the toolbar
        // disappears before it finishes sliding.
        ViewCompat.setAlpha(toolbar, 0);
        vTopMargin.setVisibility(View.GONE);
    }


    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化listener
     */
    protected void initListener() {
    }

    /**
     * 初始化toolbar
     *
     * @param toolbar
     */
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.btn_back_black_padding);
        toolbar.setNavigationOnClickListener(ToolbarClickListener.create(this));
    }

    /**
     * 初始化界面
     */
    protected void initView() {
    }

    /**
     * 是否需要滑动finish
     */
    public boolean isNeedSlidingFinishView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // lastClickTime advances only when at least 600 ms have passed since the last recorded
        // click: clicks at 1000, 1300 and 1700 ms leave it at 1000, then at 1700.
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickTime >= 600) {
            lastClickTime = currTime;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedSlidingFinishView()) {
            //配合滑动退出使用
            @SuppressLint("InflateParams") SlidingFinishView sfv = (SlidingFinishView) LayoutInflater.from(this).inflate(R.layout.layout_sliding_finish, null);
            sfv.attachToActivity(this);
        }
        setContentView(R.layout.base_toolbar_activity);

        flContainer = (FrameLayout) findView(R.id.fl_container);
        // initContentView is called here only when no loading pager is used.
        if (isNeedLoadingPage()) {
            loadingPager = new ToolbarLoadingPager(this, this);
            flContainer.addView(loadingPager);
        } else {
            // initContentView runs before vTopMargin, toolbar and vLine are looked up, so calling
            // clipToTop, hideToolbar or the title-line helpers from it would meet null fields.
            flContainer.addView(initContentView(getLayoutInflater()));
        }
        vTopMargin = findView(R.id.v_top);
        toolbar = (Toolbar) findView(R.id.toolbar);

        vLine = findView(R.id.v_line);
        setupToolbar(toolbar);

        // initView runs before initToolbar, initListener and initData, so their overrides can use
        // views that initView set up.
        initView();
        initToolbar(toolbar);
        initListener();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is inflated every time; returning false through isCreateMenu keeps Android from
        // showing it.
        return isCreateMenu();
    }

    protected boolean isCreateMenu(){
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    public void postOnUiThreadDelay(Runnable task, long delayMillis) {
        // Nothing in this class removes tasks from the shared handler, so a posted task still runs
        // if the activity finishes first.
        handler.postDelayed(task, delayMillis);
    }

    /**
     * 设置是否全屏模式
     *
     * @param fullscreen true or false
     */
    public void setFullscreen(boolean fullscreen) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (fullscreen) {
            // OR sets and AND-NOT clears only the fullscreen bit, leaving other window flags
            // unchanged; setAttributes applies the change.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(layoutParams);
    }


    public void setLogo(int resId) {
        ImageView ivLogo = (ImageView) findView(R.id.iv_logo);
        ivLogo.setImageResource(resId);
        ivLogo.setVisibility(View.VISIBLE);
        // Logo and title share the toolbar slot: showing a logo hides tv_title, and setTitle hides
        // iv_logo.
        findView(R.id.tv_title).setVisibility(View.GONE);
    }

    public void setLogo(Drawable drawable) {
        ImageView ivLogo = (ImageView) findView(R.id.iv_logo);
        ivLogo.setImageDrawable(drawable);
        // This overload leaves iv_logo's visibility as it is, so the logo shows only if it is
        // already visible.
        findView(R.id.tv_title).setVisibility(View.GONE);
    }

    /**
     * 是否需要loadingpager
     * 如果改写请除super：setContentView(初始化view)
     */
    public boolean isNeedLoadingPage() {

        return false;
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText(title);
        findView(R.id.iv_logo).setVisibility(View.GONE);
    }

    /**
     * 设置是否显示透明状态栏
     *
     * @param on true or false
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


     /**
     * 显示toolbar，不设置背景
     */

    public void showToolbar() {
        ViewCompat.animate(toolbar).translationY(0);
        ViewCompat.animate(toolbar).alpha(1);
        // INVISIBLE rather than VISIBLE: the spacer takes its space again but draws nothing; the
        // two animations start together.
        vTopMargin.setVisibility(View.INVISIBLE);
    }

}
