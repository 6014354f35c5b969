/*
 * initView creates the list, adapter and empty view, which initData and initListener then need.
 * initData builds a BaseListManager over MessageRequest with a "没有更多消息啦！" footer and starts the
 * first refresh, and initListener gives the adapter its item click listener.
 */
package com.zenravio.yizhong.view.module.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Message;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.ActionRouter;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.MessageAdapter;
import unnamed.MessageListenerFactory;
import unnamed.MessageRequest;

/**
 * Message list page. Items load through a BaseListManager, and a click routes the message's action.
 */
public class MessageActivity extends BaseToolbarActivity {

    private DRecyclerView recyclerView;
    private MessageAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        ListManagerBuilder<Message> builder = new ListManagerBuilder<Message>(this);
        // The adapter and list must already exist from initView, because the builder captures them
        // here.
        BaseListManager<Message> listLoader = builder
                .setAdapter(adapter)
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(new MessageRequest())
                .setFooterText("没有更多消息啦！")
                .build();
        // Starts the first load at once. The manager is held only in this local variable, so
        // nothing else in the class can refresh the list later.
        listLoader.onRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(MessageListenerFactory.create());
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (DRecyclerView) findView(R.id.d_recycler_subject_list);
        adapter = new MessageAdapter();
        // Replaces the loading pager's empty view with the message icon and a "您还没收到过信息" text.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.collect_empty_page, null);
        ((TextView)emptyView.findViewById(R.id.loading_page_null_msg)).setText("您还没收到过信息");
        ((ImageView)emptyView.findViewById(R.id.iv_loading_page_null_icon)).setImageResource(R.drawable.icon_message);
        this.getLoadingPager().setEmptyView(emptyView);
        setTitle("消息提示");
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_subject_list, null);
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }


    /**
     * Only message.action is read; ActionRouter handles it using the clicked view's context.
     */
    private static void handleMessageClick(View view, Message message, int position) {
        Context context = view.getContext();
        ActionRouter.handleAction(context, message.action);
    }

    // accessors

    public static void openMessage(View view, Message message, int position) {
        // Static entry point that lets callers outside the class handle a message click.
        handleMessageClick(view, message, position);
    }
}
