package com.zenravio.yizhong.view.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose page is the view of createContentView(); initTitle and then loadData run once
 * that view exists, and onUserInvisible when the page stops being the visible one.
 */
public abstract class BaseTitleFragment extends BaseFragment {

    public abstract View createContentView();

    /**
     * 设置标题
     */
    public void initTitle() {
    }

    /**
     * 加载数据
     */
    public void loadData() {
    }

    /**
     * 界面被移除
     */
    public void onUserInvisible() {
    }

    @Override
    public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        View content = createContentView();
        if (content != null) {
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        initTitle();
        loadData();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onUserInvisible();
        }
    }
}
