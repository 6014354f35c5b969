/*
 * Sends a click on the title bar's right button to onRightButtonClick, which does nothing unless a
 * subclass overrides it; clicks on any other view id are ignored.
 */
package com.zenravio.yizhong.view.component;

import android.view.View;

import com.zenravio.yizhong.R;

/**
 * 显示标题栏的页面基类（用在列表页面）
 */
public abstract class BaseToolBarListActivity extends BaseToolbarActivity {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right_btn:
                onRightButtonClick();
                break;
        }
    }

    /**
     * 点击右侧按钮事件处理
     */
    protected void onRightButtonClick() {
    }

}
