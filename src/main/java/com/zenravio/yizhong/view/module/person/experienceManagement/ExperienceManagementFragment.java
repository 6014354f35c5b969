/*
 * Lists the user's experience orders and reacts to what the order pages report back.
 * createLoadedView records the load time in seconds, builds the adapter with it and turns off the
 * recycler view's load-more, and a list manager built in initViews around OrderListApi fills the
 * list. The adapter is given a RefreshHandler bound to this fragment, and getRefreshListener
 * exposes the list manager to it; onDestroy clears its pending messages. Results with request code
 * 256 or result code 564 reload the list, and the latter also opens the order detail.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.OrderListApi;
import unnamed.PracticeCache;
import unnamed.ExperienceManagementAdapter;
import unnamed.RefreshHandler;
import unnamed.ExperienceOrderClickListener;
import unnamed.ActivityNavigator;

public class ExperienceManagementFragment extends BaseTitleLoadingFragment implements View.OnClickListener {
    /**
     * Epoch seconds when the view was built, the reference time handed to the adapter.
     */
    public long loadTime;
    private DRecyclerView recyclerView;
    private BaseListManager<Order> listManager;
    private ExperienceManagementAdapter adapter;
    private OrderListApi api;
    private Handler handler = new RefreshHandler(ExperienceManagementFragment.this);

    private void configureTitle() {
        ((TextView) getTitleBar().titleView).setText(R.string.experience_management_title);
    }

    /**
     * Caches the order's experience before opening the practice web page at its detail URL.
     */
    public void openPractice(Order oder) {
        PracticeCache.cachePractice(oder.experience);
        Intent intent = new Intent(getActivity(), PracticeWebActivity.class);
        intent.putExtra("web_url", oder.experience.detailUrl);
        startActivity(intent);
    }

    /**
     * adapter is created in createLoadedView, so that must run before this and before initViews.
     */
    @Override
    public void setupTitleBar() {
        getTitleBar().leftView.setOnClickListener(ExperienceManagementFragment.this);
        adapter.setListener(new ExperienceOrderClickListener(ExperienceManagementFragment.this));
    }

    @Override
    public void initViews() {
        configureTitle();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_order, null);
        getLoadingPager().setEmptyView(emptyView);
        getLoadingPager().setEmptyView(emptyView);
        adapter.setHandler(handler);

        listManager = new ListManagerBuilder<Order>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(api)
                .setAdapter(adapter)
                .setFooterText("没有更多的订单啦!")
                .build();

        listManager.onRefresh();
    }

    @Override
    public View createLoadedView() {
        // Dividing by 1000 turns milliseconds into whole seconds, e.g. 12,345 ms becomes 12.
        loadTime = System.currentTimeMillis() / 1000;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_experience_management, null);
        ((TextView) getTitleBar().titleView).setText(R.string.experience_management_title);
        recyclerView = (DRecyclerView) view.findViewById(R.id.recycler_experience_managment);
        adapter = new ExperienceManagementAdapter(loadTime);
        api = new OrderListApi();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoading(false);
        // Loading and load-more are switched off, so the view does not ask for further pages.
        recyclerView.setLoadMoreEnable(false);
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 256:
                listManager.onRefresh();
                break;
            default:
                break;
        }
        // Checked apart from the request code, so a 564 result reloads the list whatever request
        // it answers and then opens the detail page for the returned orderSn.
        if (resultCode == 564) {
            listManager.onRefresh();
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", data.getStringExtra("orderSn"));
            ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, ExperienceOrderDetailFragment.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left: {
                getActivity().finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages with what 1 so the handler does not act on this fragment after it
        // is destroyed.
        handler.removeMessages(1);
    }

    /**
     * The list manager, whose refresh RefreshHandler runs when an unpaid order's time is over.
     */
    public static OnLoadListener getRefreshListener(ExperienceManagementFragment fragment) {
        return fragment.listManager;
    }
}
