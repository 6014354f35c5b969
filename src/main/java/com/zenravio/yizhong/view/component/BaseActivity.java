/*
 * Base activity with three additions: a toolbar helper, a touch filter that swallows a touch-down
 * within 600 ms of the last one let through, and analytics that report the page named by
 * onSetPageName to MobclickAgent on resume and pause when that name is non-null.
 */
package com.zenravio.yizhong.view.component;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * On by default; setInterruptFastClick(false) lets every touch through.
     */
    private boolean interruptFastClick = true;

    /**
     * Only downs that are let through update this, so downs at 0, 400 and 700 ms pass at 0 and
     * 700.
     */
    private long lastTouchDownTime;

    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * The toolbar becomes the action bar; screens show their titles in their own views, so the
     * action bar's own title (the activity label) stays off.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 页面统计名称，null时不统计页面
     */
    protected String onSetPageName() {
        return null;
    }

    /**
     * 是否拦截快速点击：600毫秒内的第二次按下不分发
     */
    public void setInterruptFastClick(boolean interruptFastClick) {
        this.interruptFastClick = interruptFastClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interruptFastClick && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastTouchDownTime < 600) {
                // True marks the down as handled, so no view receives it.
                return true;
            }
            lastTouchDownTime = now;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageName = onSetPageName();
        if (pageName != null) {
            // Paired with onPageEnd in onPause, so onSetPageName should return the same name in
            // both.
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String pageName = onSetPageName();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(this);
    }
}
