package com.zenravio.yizhong.view.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.view.widget.LoadingPager;

import unnamed.FragmentLoadingPager;

/**
 * 带有异步加载的fragment基类
 */

public abstract class BaseLoadingFragment extends BaseFragment {
    private LoadingPager loadingPager;
    protected boolean isVisibleToUser;
    private boolean pendingLoad;

    public BaseLoadingFragment() {
    }

    public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The pager, initView and initListener are set up once; later calls reuse the pager after
        // detaching it from any old parent.
        if (this.loadingPager == null) {

            this.loadingPager = new FragmentLoadingPager(this, appContext);
            this.initView();
            this.initListener();
        } else {
            ViewGroup parent = (ViewGroup) this.loadingPager.getParent();
            if (parent != null) {
                parent.removeView(this.loadingPager);
            }
        }

        return this.loadingPager;
    }

    private static final String logTag2 = BaseLoadingFragment.class.getSimpleName();

    /**
     * ViewPager中需要保证一个Fragment不被重复加载，所以需要延时加载
     */
    protected void lazyLoad() {
        // Loads at most once per onCreateView; a visible hint that arrives before the view exists
        // is acted on once the view is created.
        if (pendingLoad) {
            pendingLoad = false;
            loadData();
            onViewReady();
        }
    }

    /**
     * 界面被移除
     */
    protected void onUserInvisible() {

    }

    /**
     * 初始化listener
     */
    protected void initListener() {
    }

    /**
     * 加载数据，并绘制界面
     */
    protected void loadData() {

    }

    /**
     * 初始化界面
     */
    protected void initView() {
    }

    /**
     * Runs right after each loadData, for pages whose views need what loadData set up.
     */
    protected void onViewReady() {
    }

    //获取加载内容的viewgroup
    public LoadingPager getLoadingPager() {
        return loadingPager;
    }

    /**
     * 获取到实际的content view，在进行绑定的时候需要用到
     *
     * @return
     */
    public abstract View getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arms lazyLoad; the load itself waits for setUserVisibleHint(true), or runs now for the
        // page that is already visible.
        pendingLoad = true;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    //加载显示问题
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both branches keep isVisibleToUser in step with the hint just set.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            this.lazyLoad();
        } else {
            this.isVisibleToUser = false;
            this.onUserInvisible();
        }
    }
}
