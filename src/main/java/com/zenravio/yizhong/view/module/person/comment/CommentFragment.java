/*
 * Shows the user's own shop comments as a paged list and opens the commented shop's detail page on
 * tap. It mirrors the saved-shops page: a list manager built in initViews drives ShopCommentApi,
 * the recycler view and the loading pager. A lazily made CommentFragmentAdapter is shared by
 * setupTitleBar and createLoadedView. Clicks arrive through the static onItemClick, which forwards
 * to the private handler.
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
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ShopCommentApi;
import unnamed.CommentAdapter;
import unnamed.CommentItemClickListener;
import unnamed.CommentFragmentAdapter;
import unnamed.CommentBackListener;
import unnamed.EventUtils;

public class CommentFragment extends BaseTitleLoadingFragment {

    private DRecyclerView recyclerView;

    private ViewGroup container;

    private CommentAdapter adapter;
    private BaseListManager<ShopComment> listManager;
    private ShopCommentApi api = new ShopCommentApi();

    /**
     * Logs the analytics event under the comment list's name with the comment's shop id; the
     * detail page is started without a request code, so nothing here changes when it closes.
     */
    private void onCommentClick(View view, ShopComment comment, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_detail_click", EventUtils.buildParams("我的评论列表", comment.shopId));

        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("shop_id", comment.shopId);
        startActivity(intent);
    }

    /**
     * The adapter gets this fragment so it can call the static accessors below; getActivity() is
     * read at creation time.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new CommentFragmentAdapter(this, getActivity());
        }
    }

    private void configureTitleBar() {
        ((TextView) getTitleBar().titleView).setText(R.string.my_comment);
        getTitleBar().leftView.setOnClickListener(new CommentBackListener(this));
    }

    @Override
    protected void setupTitleBar() {
        ensureAdapter();
        adapter.setItemClickListener(CommentItemClickListener.create(this));
    }

    @Override
    protected void initViews() {

        configureTitleBar();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_empty_page, null);
        getLoadingPager().setEmptyView(emptyView);
        // Depends on recyclerView having been set in createLoadedView; otherwise null is handed to
        // the builder.
        listManager = new ListManagerBuilder<ShopComment>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(api)
                .setAdapter(adapter)
                .build();

        listManager.onRefresh();
    }

    @Override
    public View createLoadedView() {

        // Returns null when detached, as there is no activity to inflate from.
        if (getActivity() == null) {
            return null;
        }

        // Reuses the saved-shops layout and its recycler id; only the adapter and data source
        // differ.
        container = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collect, null);
        recyclerView = (DRecyclerView) container.findViewById(R.id.recycler_article_list);

        ensureAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setFooterLoadMoreOverText("你已经全部看完啦");

        return container;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {

    }

    // accessors used by CommentItemClickListener and CommentFragmentAdapter

    public static void onItemClick(CommentFragment fragment, View view, ShopComment comment, int position) {
        fragment.onCommentClick(view, comment, position);
    }

    /**
     * Called before an image of a comment opens; this page keeps no state for it.
     */
    public static void onGridImageClick(CommentFragment fragment) {
    }
}
