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
import unnamed.AppCommendBackListener;
import unnamed.ListItemDecoration;
import unnamed.ListLoader;
import unnamed.ListLoaderBuilder;

/**
 * Recommended-apps list, loaded once with no pull-to-refresh or paging. createContentView and
 * bindListeners each call ensureAdapter, so one adapter is shared whichever runs first.
 */
public class AppCommendFragment extends BaseTitleLoadingFragment {
    private DRecyclerView recyclerView;
    private ListItemDecoration itemDecoration = new ListItemDecoration();
    private AppCommendAdapter adapter;
    private ListLoader<AppCommend> pageLoader;

    public AppCommendFragment() {
    }

    /**
     * Click handler for the adapter. view and position are unused but keep the listener signature.
     * The item's url goes to ActionRouter as an Action of type 2.
     */
    private void openAppLink(View view, AppCommend item, int position) {
        Action action = new Action();
        action.type = 2;
        action.info = item.url;
        ActionRouter.dispatch(getActivity(), action);
    }

    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new AppCommendAdapter();
        }
    }

    private void initTitle() {
        ((TextView)getHeader().titleView).setText(R.string.app_recommend);
        getHeader().backView.setOnClickListener(new AppCommendBackListener(this));
    }

    @Override
    protected void onInitData() {
        initTitle();
        // adapter must already exist here. onInitData does not create it; the adapter set on the
        // loader must be the one attached to the recycler view.
        pageLoader = new ListLoaderBuilder<AppCommend>(getActivity())
                .setRecyclerView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setItemDecoration(itemDecoration)
                .setAdapter(adapter)
                .build();
        pageLoader.onRefresh();
    }

    @Override
    protected void bindListeners() {
        ensureAdapter();
        adapter.setOnItemClickListener(this::openAppLink);
    }

    @Override
    protected View createContentView() {
        // Returns null when the fragment is not attached to an activity.
        if (getActivity() != null) {
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect, null);
            contentView.setBackgroundColor(getActivity().getResources().getColor(R.color.nc6_white_1));
            recyclerView = (DRecyclerView) contentView.findViewById(R.id.drecycler_view);
            ensureAdapter();
            // Refresh and load-more are all off, so the single onRefresh in onInitData is the only
            // load. The prompt view is hidden for the same reason.
            recyclerView.setAutoLoadMore(false);
            recyclerView.setRefreshEnabled(false);
            recyclerView.setLoadMoreEnable(false);
            recyclerView.getPromptView().setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
            return contentView;
        }
        return null;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onReleaseResources() {

    }
}
