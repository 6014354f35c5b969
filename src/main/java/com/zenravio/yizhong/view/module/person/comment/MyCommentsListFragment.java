/*
 * Lists the user's shop comments and opens the commented shop's detail screen on tap.
 * createLoadedView inflates the layout and keeps the recycler view. initViews sets the comment
 * empty page, creates the adapter and builds a list manager over ShopCommentApi, whose onRefresh
 * performs the load. setupTitleBar relies on adapter already having been created by initViews.
 */
package com.zenravio.yizhong.view.module.person.comment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AboutBackClickListener;
import unnamed.CommentAdapter;
import unnamed.CommentsListAdapter;
import unnamed.DividerItemDecoration;
import unnamed.EventUtils;
import unnamed.ShopCommentApi;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;

public class MyCommentsListFragment extends BaseTitleLoadingFragment {

    private ViewGroup contentView;
    private DRecyclerView recyclerView;
    /**
     * Declared as CommentAdapter; ensureAdapter fills it with a CommentsListAdapter built from
     * this fragment and its activity.
     */
    private CommentAdapter adapter;
    private DividerItemDecoration itemDecoration = new DividerItemDecoration(appContext);
    private BaseListManager<ShopComment> pageLoader;

    public MyCommentsListFragment() {
    }

    /**
     * Uses the comment's shopId, not an id of the comment itself, both for the analytics event and
     * for the detail screen.
     */
    private void openShopDetail(View view, ShopComment item, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_detail_click", EventUtils.buildParams("我的评论列表",item.shopId));
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("ShopDetail_id", item.shopId);
        // Started without a request code, so nothing from the detail screen comes back to this
        // list.
        startActivity(intent);
    }

    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new CommentsListAdapter(this, getActivity());
        }
    }

    private void initTitle() {
        ((TextView)getTitleBar().titleView).setText(R.string.my_comment);
        getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
    }

    @Override
    protected void initViews() {
        initTitle();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_empty_page, null);
        getLoadingPager().setEmptyView(emptyView);
        // Created before the builder, which receives this adapter instance.
        ensureAdapter();
        recyclerView.addItemDecoration(itemDecoration);
        pageLoader = new ListManagerBuilder<ShopComment>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setAdapter(adapter)
                .setApi(new ShopCommentApi())
                .build();
        // Starts the first load into the adapter through the loading pager.
        pageLoader.onRefresh();
    }

    @Override
    protected void setupTitleBar() {
        adapter.setOnItemClickListener(this::openShopDetail);
    }

    @Override
    public View createLoadedView() {
        // Returns null when the fragment is not attached to an activity.
        if (getActivity() != null) {
            contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect, null);
            recyclerView = (DRecyclerView) contentView.findViewById(R.id.recycler_article_list);
            // Footer text shown once load-more has no further pages.
            recyclerView.setFooterLoadMoreOverText("你已经全部看完啦");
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
