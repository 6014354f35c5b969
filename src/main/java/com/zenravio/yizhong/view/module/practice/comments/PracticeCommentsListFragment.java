/*
 * Shows the comments for one practice in a paged list. The practice id and the comment count come
 * from the hosting activity's intent: the count goes into the title bar and the id goes into a
 * CommentListRequest. createLoadedView inflates the list and attaches the shared adapter,
 * setupTitleBar gives that adapter its item handler, and initViews wires the recycler view,
 * loading pager, request and adapter into a BaseListManager and starts the first refresh.
 * initViews uses both recyclerView and adapter, so it depends on the other two having already run.
 */
package com.zenravio.yizhong.view.module.practice.comments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.PracticeComment;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.CommentItemHandler;
import unnamed.CommentListRequest;
import unnamed.CommentsAdapter;
import unnamed.CommentsAdapterFactory;
import unnamed.ListBackListener;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;

public class PracticeCommentsListFragment extends BaseTitleLoadingFragment{

    private ViewGroup container;
    private DRecyclerView recyclerView;
    private BaseListManager<PracticeComment> loader;
    private CommentListRequest commentRequest;
    private CommentsAdapter adapter;

    /**
     * Static accessor that lets collaborating classes reach the adapter that this fragment owns.
     */
    public static CommentsAdapter getAdapter(PracticeCommentsListFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {

    }

    @Override
    protected void initViews() {
        Intent i = getActivity().getIntent();
        // A missing extra gives a count of 0 and a practice id of -1, and the request is still
        // built with that id.
        int commentsCount = i.getIntExtra("comments_count_key", 0);
        int practiceId = i.getIntExtra("practice_id_key", -1);
        setCommentsCount(commentsCount);

        commentRequest = new CommentListRequest(practiceId);
        // The refresh view and adapter passed here are the instances created in createLoadedView,
        // so a null from either one would be handed to the builder.
        loader = new ListManagerBuilder<PracticeComment>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(commentRequest)
                .setAdapter(adapter).build();
        // 进入页面后主动触发刷新
        loader.onRefresh();
    }

    @Override
    protected void setupTitleBar() {
        // Both setupTitleBar and createLoadedView call initAdapter, so whichever runs first
        // creates the adapter and the other reuses it.
        initAdapter();
        adapter.setItemHandler(CommentItemHandler.create());

    }

    private void setCommentsCount(int count){
        TextView title = (TextView) getTitleBar().titleView;
        // With a count of 12, the title reads "共有12条评论".
        title.setText("共有" + count + "条评论");
        getTitleBar().leftView.setOnClickListener(new ListBackListener(PracticeCommentsListFragment.this));
    }


    @Override
    public View createLoadedView() {
        // Without an attached activity no view is built and null is returned.
        if(getActivity() != null) {
            container = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_practice_comment_list, null);
            recyclerView = (DRecyclerView) container.findViewById(R.id.drecycler_view);

            initAdapter();
            recyclerView.setAdapter(adapter);
            // Sets the footer text shown once every page of comments has been loaded.
            recyclerView.setFooterLoadMoreOverText("你已经全部看完啦");
            return container;
        }

        return null;
    }


    private void initAdapter(){
        // Lazy creation keeps a single adapter instance, so the item handler and the list manager
        // work on the same object.
        if(adapter == null){
            adapter = new CommentsAdapterFactory(PracticeCommentsListFragment.this,getActivity());
        }
    }

    public static void bindComment(View holder , PracticeComment comment,int position){
        applyComment(holder, comment, position);
    }

    private static void applyComment(View holder , PracticeComment comment,int position){
    }


}
