/*
 * Shows the home tab as a RecyclerView driven by a CityPresenter. getContentView inflates the
 * list, and loadData creates the presenter, starts a refresh and then makes the presenter the
 * loading pager's load listener. onViewReady initialises the presenter and adds a
 * HomePageScrollListener, so it needs loadData to have run first. As a PositionCallback, the
 * fragment records each position it receives and forwards it to the host activity when that
 * activity is also a PositionCallback reporting tab type 0.
 */
package com.zenravio.yizhong.view.module.main.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseLoadingFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.CityPresenter;
import unnamed.HomePageScrollListener;
import unnamed.PositionCallback;

/**
 * 首页page
 */
public class HomePageFragment extends BaseLoadingFragment implements PositionCallback, OnLoadListener {

    private CityPresenter cityPresenter;
    private RecyclerView recyclerView;

    /**
     * Last position passed in through onPositionChanged; it is also readable and writable through
     * the static accessors.
     */
    private int currentPosition = 0;

    private void initPresenter() {
        // recyclerView comes from getContentView, which must have run first.
        cityPresenter = new CityPresenter(getLoadingPager(), recyclerView, this);
    }

    @Override
    public int getTabType() {
        // Tab type 0 is the value onPositionChanged compares the activity's own tab type against.
        return 0;
    }

    @Override
    public void onPositionChanged(int position) {
        // The position is stored only when the activity is a PositionCallback, and it is forwarded
        // only if that activity reports tab type 0.
        if (getActivity() instanceof PositionCallback) {
            currentPosition = position;
            PositionCallback callback = (PositionCallback) getActivity();
            if (callback.getTabType() == 0) {
                callback.onPositionChanged(position);
            }
        }
    }

    @Override
    protected void onViewReady() {
        cityPresenter.init();
        recyclerView.addOnScrollListener(new HomePageScrollListener(this));
    }

    @Override
    protected void loadData() {
        initPresenter();
        onRefresh();
        // Unlike DiscoveryFragment, the refresh starts before the presenter becomes the loading
        // pager's listener.
        this.getLoadingPager().setLoadListener(cityPresenter);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_city_choose, null);
        recyclerView = (RecyclerView) findView(view, R.id.recycler_city);
        return view;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed only when the host activity is finishing.
        if (getActivity().isFinishing()) {
            cityPresenter.destroy(true);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (cityPresenter != null) {
            cityPresenter.onRefresh();
        }
    }

    // accessors

    public static int currentPositionOf(HomePageFragment fragment) {
        return fragment.currentPosition;
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in one expression.
     */
    public static int setCurrentPosition(HomePageFragment fragment, int currentPosition) {
        fragment.currentPosition = currentPosition;
        return currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public static CityPresenter getPresenter(HomePageFragment fragment) {
        return fragment.cityPresenter;
    }
}
