/*
 * Builds the discovery tab: a DRecyclerView plus a header with note, map and experience images and
 * a city/date view, all handed to a DiscoveryPresenter together with the loading pager.
 * getContentView creates the views, and loadData creates the presenter, makes it the loading
 * pager's load listener and starts a refresh. onViewReady then initialises the presenter and
 * routes the three header clicks to it, so loadData must have run before onViewReady. Each refresh
 * also rewrites the city label, and the presenter is destroyed only when the host activity is
 * finishing.
 */
package com.zenravio.yizhong.view.module.main.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseLoadingFragment;
import com.zenravio.yizhong.view.widget.CityDateView;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.CityRepository;
import unnamed.DiscoveryPresenter;
import unnamed.ImageLoader;

/**
 * 发现page
 */

public class DiscoveryFragment extends BaseLoadingFragment implements OnLoadListener {

    private DiscoveryPresenter presenter;
    private DRecyclerView recyclerView;

    private View headView;
    private ImageView experienceImage;
    private ImageView mapImage;
    private CityDateView cityDateView;
    private View noteLayout;

    private void initPresenter() {
        // recyclerView and headView are built in getContentView, so that must run before
        // loadData creates the presenter.
        presenter = new DiscoveryPresenter(getLoadingPager(), recyclerView, headView);
    }

    /**
     * presenter is created in loadData and is null before that. The presenter itself is the click
     * listener for all three header areas.
     */
    @Override
    protected void onViewReady() {
        presenter.init();
        noteLayout.setOnClickListener(presenter);
        mapImage.setOnClickListener(presenter);
        experienceImage.setOnClickListener(presenter);
    }

    @Override
    protected void loadData() {
        initPresenter();
        getLoadingPager().setLoadListener(presenter);
        // This comes after initPresenter, so the null check in onRefresh passes and the first load
        // starts immediately.
        onRefresh();
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_life, null);
        recyclerView = (DRecyclerView) findView(view, R.id.recycler_article_list);

        // The header is inflated without a parent and kept in headView so that initPresenter can
        // pass it on.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_discovery_head, null);
        ImageView noteImage = (ImageView) headView.findViewById(R.id.iv_note);
        noteLayout = headView.findViewById(R.id.rl_note);

        cityDateView = (CityDateView) headView.findViewById(R.id.city_date_view);

        mapImage = (ImageView) headView.findViewById(R.id.iv_map);
        experienceImage = (ImageView) headView.findViewById(R.id.iv_experience);

        // The three header images are set through ImageLoader here, not by the layout.
        ImageLoader.loadDrawable(R.drawable.bg_note, noteImage);
        ImageLoader.loadDrawable(R.drawable.bg_map, mapImage);
        ImageLoader.loadDrawable(R.drawable.bg_experience, experienceImage);
        return view;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down only when the activity itself is finishing; a fragment
        // destroyed while its activity lives on leaves the presenter alone.
        if (getActivity().isFinishing()) {
            presenter.destroy(true);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // presenter is null until loadData runs, so a refresh before that does nothing, including
        // the city label update.
        if(presenter != null){
            presenter.onRefresh();
            // The city label is rewritten from CityRepository on every refresh.
            cityDateView.getCityTv().setText(CityRepository.getInstance().getCity().name);
        }
    }
}
