package com.zenravio.yizhong.view.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类，在onDestroy方法中调用releaseRootView，
 * 并将rootView从父容器中移除后置空
 */
public abstract class BaseReleaseRootFragment extends BaseFragment {
    @Override
    public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = (ViewGroup)createRootView();
        return rootView;
    }

    public abstract View createRootView();

    public abstract void releaseRootView();

    /**
     * Set only in createContentView and cleared in onDestroy, so it is null before the view exists and
     * after destruction.
     */
    private ViewGroup rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses release their views first, while the root is still attached and referenced;
        // it is then detached from its parent and dropped.
        releaseRootView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }

}
