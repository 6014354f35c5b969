/*
 * A titled fragment whose content is a single LoadingPager that is created once and then reused.
 * On the first call, createContentView builds the pager and then runs initViews and setupTitleBar
 * in that order. Later calls detach the existing pager from its old parent so it can be attached
 * again, because a view can have only one parent.
 */
package com.zenravio.yizhong.view.module.person;

import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;

import unnamed.BaseTitleLoadingPager;

public abstract class BaseTitleLoadingFragment extends BaseTitleFragment {

    private LoadingPager loadingPager;

    protected abstract void setupTitleBar();

    public abstract View createLoadedView();

    protected abstract void initViews();

    @Override
    public View createContentView() {
        if (loadingPager == null) {
            loadingPager = new BaseTitleLoadingPager(this, getActivity());
            initViews();
            setupTitleBar();
        } else {
            ViewGroup p = (ViewGroup) loadingPager.getParent();
            if (p != null) {
                p.removeView(loadingPager);
            }
        }
        return loadingPager;
    }

    public LoadingPager getLoadingPager() {
        return loadingPager;
    }
}
