/*
 * Base for the app's fragments. It builds the content view once through the abstract
 * createContentView and returns that same view on later onCreateView calls. When pageName is set,
 * it reports page start and end to MobclickAgent in onResume and onPause; the cached root view
 * lives until onDestroy clears it.
 */
package com.zenravio.yizhong.view.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import unnamed.NetworkUtil;
import unnamed.Logger;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment {
    public Context appContext;

    protected ViewGroup rootView;

    public String pageName = null;
    private static final String logTag = BaseFragment.class.getSimpleName();

    public BaseFragment() {
        // appContext comes from NetworkUtil.getContext() at construction, so it is set before the
        // fragment is attached and does not depend on getActivity().
        this.appContext = NetworkUtil.getContext();
    }

    /**
     * 创建界面
     */
    public abstract ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState);

    public <T> T findView(View host, int id) {
        // Unchecked cast: the caller's target type decides T, and a mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (T) host.findViewById(id);
    }

    /**
     * 处理按键事件
     */
    public void handleKeyDown(int keyCode, KeyEvent event) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //判断界面是否已经加载
        if (this.rootView == null) {
            this.rootView = this.createContentView(inflater, savedInstanceState);
        } else {
            //父View不为空的情况下，将其删除，因为多次加载布局会出现异常情况
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
        }

        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "onDestory");
        // With the cache cleared, a later onCreateView builds a fresh view through
        // createContentView.
        this.rootView = null;
    }

    public void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public void onResume() {
        super.onResume();
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public void onStart() {
        super.onStart();
        Logger.debug(logTag, "on start");
    }
}
