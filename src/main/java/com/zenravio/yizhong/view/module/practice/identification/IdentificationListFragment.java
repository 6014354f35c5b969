/*
 * Shows the user's saved credentials in one single-column list, with no load-more, and lets the
 * user pick or delete an entry. createLoadedView builds the recycler view and the adapter,
 * setupTitleBar gives the adapter its item listener, and initViews sets up the title bar and empty
 * view and then creates and refreshes the list manager, so it relies on the first two having run.
 * The static wrappers expose selecting, confirming a delete, sending a delete and removing a
 * deleted row to the listener and callback classes. A successful delete updates the adapter and
 * publishes the remaining list through DataStore.
 */
package com.zenravio.yizhong.view.module.practice.identification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Identification;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.NetworkUtil;
import unnamed.RecordDataKey;
import unnamed.DataStore;
import unnamed.DataEvent;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.IdentificationStore;
import unnamed.CredentialRequest;
import unnamed.HeadBar;
import unnamed.IdentificationAdapter;
import unnamed.IdentificationItemListener;
import unnamed.DeleteIdentificationCallback;
import unnamed.ListBackListener;
import unnamed.TitleRightClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.MessageUtils;
import unnamed.RemindInfo;

public class IdentificationListFragment extends BaseTitleLoadingFragment{

    private DRecyclerView recyclerView;
    private BaseListManager<Identification> loader;
    private IdentificationStore listRequest;
    private CredentialRequest deleteRequest;
    /**
     * Read from the "extrance" argument and passed to the adapter. It is null when there are no
     * arguments.
     */
    private String source;
    private IdentificationAdapter adapter;

    @Override
    protected void initViews() {
        initTitleBar();
        listRequest = new IdentificationStore();
        initEmptyView();
        loader = new ListManagerBuilder<Identification>(getActivity())
                .setRefreshView(recyclerView)
                .setApi(listRequest)
                .setLoadingPager(getLoadingPager())
                .setAdapter(adapter).build();
        loader.onRefresh();
    }

    @Override
    protected void setupTitleBar() {
        // The adapter is created in createLoadedView, so this call needs that method to have run
        // first.
        adapter.setItemListener(new IdentificationItemListener(this));
    }

    @Override
    public View createLoadedView() {
        if(getActivity()!= null) {
            ViewGroup container = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_credentials, null);
            initViews(container);
            return container;
        }
        return null;
    }

    private void initViews(ViewGroup container) {
        recyclerView = (DRecyclerView) container.findViewById(R.id.rv_identification_list);
        // A GridLayoutManager with a span count of 1 lays the items out as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        Bundle bun = getArguments();
        source = bun == null ? null : bun.getString("extrance");
        adapter = new IdentificationAdapter(getActivity(),source) ;
        // Falls back to -1 as the default id when there are no arguments or the key is missing.
        adapter.setDefaultId(bun == null ? -1 : bun.getInt("default_id", -1));
        recyclerView.setAdapter(adapter);

        // Turns off paging, so each refresh loads the whole list.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        recyclerView.getPromptView().setVisibility(View.GONE);//强制去掉

    }

    /**
     * Returns the chosen position to the calling activity under "result_idcard_index" with
     * RESULT_OK, then closes the activity.
     */
    private void returnResult(int position) {
        final Intent i = new Intent();
        i.putExtra("result_idcard_index", position);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    public static void finishWithResult(IdentificationListFragment fragment, int p) {
        fragment.returnResult(p);
    }

    /**
     * Parameter u is passed through to the request, and p is the adapter position. Without a
     * network, only a toast is shown.
     */
    private void deleteCredential(int u, int p){

        if (NetworkUtil.isNetworkAvailable()) {
            DeleteIdentificationCallback callback = new DeleteIdentificationCallback(this, p);

            MessageUtils.showProgressDialog(getActivity(), getResources().getString(R.string.delete_addressing),null);
            MessageUtils.setProgressDialogCancelable(false);

            if (deleteRequest == null) {
                // The delete request is created on the first delete and reused for later ones.
                deleteRequest = new CredentialRequest();
            }
            // The id is read from the current item at p, so p must still be a valid index when the
            // delete starts.
            deleteRequest.deleteCredential(callback, u, adapter.getItems().get(p).id);

        } else {
            MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
        }
    }

    public static void deleteCredentialAt(IdentificationListFragment fragment, int type, int pos) {
        fragment.deleteCredential(type, pos);
    }

    /**
     * Builds the delete confirmation dialog. The listener keeps the position so that the row can
     * be found again once the user confirms.
     */
    private void confirmDelete(int position) {
        RemindInfo config = new RemindInfo();
        config.message = "确定删除该证件信息";
        // Button texts are resolved through NetworkUtil.getContext rather than the fragment.
        config.confirmText = NetworkUtil.getContext().getResources().getString(R.string.dialog_exit_confirm);
        config.cancelText = NetworkUtil.getContext().getResources().getString(R.string.dialog_exit_cancle);

        DeleteConfirmListener deleteCallback = new DeleteConfirmListener(this, position);
        MessageUtils.showRemindDialogFull(getActivity(), config, deleteCallback, false, false, true);
    }

    public static void confirmDeleteAt(IdentificationListFragment fragment, int position) {
        fragment.confirmDelete(position);
    }

    /**
     * Removes the row at p and runs the item-removal animation. If the list is now empty, the
     * loading pager switches to its empty state.
     */
    private void onDeleteSuccess(int p) {

        MessageUtils.showCenterToastRes(getActivity(), R.string.delete_success);
        adapter.getItems().remove(p);
        adapter.notifyItemRemoved(p);
        if (adapter.getItems().size() == 0) {
            getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
        }
        // Publishes the remaining list under CREDENTIALS_LIST so other screens see the deletion.
        DataStore.getInstance().save(new DataEvent(RecordDataKey.CREDENTIALS_LIST, adapter.getItems()));
    }

    public static void removeCredentialAt(IdentificationListFragment fragment, int p) {
        fragment.onDeleteSuccess(p);
    }

    private void initTitleBar() {
        HeadBar titleView = getTitleBar();
        TextView tvTitle = (TextView) titleView.titleView;
        tvTitle.setText(R.string.title_activity_credentials);

        titleView.leftView.setOnClickListener(new ListBackListener(this));

        titleView.rightView.setVisibility(View.VISIBLE);
        TextView rightTxt = (TextView) titleView.rightView;
        // Makes the right-hand title button visible and labels it. Its click handler receives this
        // fragment.
        rightTxt.setText(R.string.title_right_activity_receive_address);
        titleView.rightView.setOnClickListener(new TitleRightClickListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the result code is 256. Any other result, RESULT_OK included,
        // leaves the list as it is.
        if (resultCode == 256) {
            loader.onRefresh();
        }
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {

    }


    /**
     * Installs a custom empty page (icon and message) in the loading pager. initViews calls this
     * before building the list manager, so the page is in place before the first load.
     */
    protected void initEmptyView(){
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.collect_empty_page,null);
        ImageView mIcon = (ImageView) emptyView.findViewById(R.id.iv_loading_page_null_icon);
        TextView mMessage = (TextView) emptyView.findViewById(R.id.loading_page_null_msg);
        mIcon.setImageResource(R.drawable.icon_idcard_empty);
        mMessage.setText(R.string.activity_incard_empty);
        getLoadingPager().setEmptyView(emptyView);
    }

}
