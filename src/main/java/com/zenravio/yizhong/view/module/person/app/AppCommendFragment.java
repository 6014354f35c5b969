/*
 * Shows a recommended-apps list under a title bar and hands a tapped item's url to ActionRouter.
 * createLoadedView inflates the layout, turns off refresh, load-more and the prompt view, and
 * attaches the adapter. initViews then adds the divider, builds a list manager over the same
 * recycler view, loading pager, adapter and AppCommendRequest, and starts the load. setupTitleBar
 * wires item clicks to openAppLink. initViews uses recyclerView directly, so createLoadedView must
 * have run first.
 */
package com.zenravio.yizhong.view.module.person.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.AppCommend;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.ActionRouter;
import unnamed.AppCommendAdapter;
import unnamed.AboutBackClickListener;
import unnamed.AppCommendRequest;
import unnamed.DividerItemDecoration;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;

/**
 * Recommended-apps list, loaded once with no pull-to-refresh or paging. createLoadedView and
 * setupTitleBar each call ensureAdapter, so one adapter is shared whichever runs first.
 */
public class AppCommendFragment extends BaseTitleLoadingFragment {
    private DRecyclerView recyclerView;
    /**
     * Built when the fragment is constructed, from the inherited appContext; it is added to the
     * recycler view in initViews.
     */
    private DividerItemDecoration itemDecoration = new DividerItemDecoration(appContext);
    private AppCommendAdapter adapter;
    private BaseListManager<AppCommend> pageLoader;

    public AppCommendFragment() {
    }

    /**
     * Row click handler. It wraps the item's url in an Action of type 2 and lets ActionRouter act
     * on it with the hosting activity.
     */
    private void openAppLink(View view, AppCommend item, int position) {
        Action action = new Action();
        action.type = 2;
        action.info = item.url;
        ActionRouter.handleAction(getActivity(), action);
    }

    /**
     * Lazy creation, so whichever of createLoadedView and setupTitleBar runs first makes the
     * adapter and the other reuses it.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new AppCommendAdapter();
        }
    }

    private void initTitle() {
        ((TextView)getTitleBar().titleView).setText(R.string.app_recommend);
        getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
    }

    @Override
    protected void initViews() {
        initTitle();
        // adapter must already exist here. initViews does not create it; the adapter set on the
        // loader must be the one attached to the recycler view.
        recyclerView.addItemDecoration(itemDecoration);
        // The list manager drives the load into adapter and switches the loading pager between its
        // states.
        pageLoader = new ListManagerBuilder<AppCommend>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setAdapter(adapter)
                .setApi(new AppCommendRequest())
                .build();
        // With refresh and load-more turned off in createLoadedView, this is the list's only
        // request.
        pageLoader.onRefresh();
    }

    @Override
    protected void setupTitleBar() {
        ensureAdapter();
        adapter.setOnItemClickListener(this::openAppLink);
    }

    @Override
    public View createLoadedView() {
        // Returns null when the fragment is not attached to an activity.
        if (getActivity() != null) {
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect, null);
            contentView.setBackgroundColor(getActivity().getResources().getColor(R.color.nc6_white_1));
            recyclerView = (DRecyclerView) contentView.findViewById(R.id.recycler_article_list);
            ensureAdapter();
            // Turning off auto load-more, pull-to-refresh and load-more keeps the list to the
            // single page fetched in initViews.
            recyclerView.setAutoLoadMore(false);
            recyclerView.setRefreshEnabled(false);
            recyclerView.setLoadMoreEnable(false);
            recyclerView.getPromptView().setVisibility(View.GONE);
            // Attached here, before initViews hands the same adapter to the list manager.
            recyclerView.setAdapter(adapter);
            return contentView;
        }
        return null;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {

    }
}
