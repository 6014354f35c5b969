/*
 * Lists the user's saved delivery addresses and lets them add, pick or delete one.
 * createLoadedView builds the RecyclerView and adapter from the fragment arguments. initViews then
 * wires a list manager to that view, the adapter, an AddressStore and the loading pager, and
 * triggers the first refresh. Item actions reach the private handlers through the static
 * forwarders. A delete passes through a confirm dialog, a network check and AddressRequest.delete;
 * on success the row is removed and the remaining list is saved to DataStore. Picking an address
 * returns its index to the calling activity.
 */
package com.zenravio.yizhong.view.module.practice.address;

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
import com.zenravio.yizhong.data.bean.Address;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.AddAddressClickListener;
import unnamed.AddressItemListener;
import unnamed.AddressListAdapter;
import unnamed.AddressRequest;
import unnamed.AddressStore;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteResultCallback;
import unnamed.DataEvent;
import unnamed.DataStore;
import unnamed.MessageUtils;
import unnamed.RecordDataKey;
import unnamed.RemindInfo;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ListBackListener;
import unnamed.NetworkUtil;
import unnamed.HeadBar;

public class ReceiveAddressListFragment extends BaseTitleLoadingFragment {
    /** 收货地址列表RecyclerView */
    private DRecyclerView addressRecyclerView;
    /** 收货地址列表适配器 */
    private AddressListAdapter addressAdapter;
    /** 收货地址分页加载 */
    private BaseListManager<Address> addressPageList;
    /** 删除地址request对象 */
    private AddressRequest deleteRequest;
    /** 收货地址数据源 */
    private AddressStore addressDataSource;

    @Override
    public View createLoadedView() {
        // With no attached activity this returns null, and the recycler view and adapter fields
        // stay unset.
        ViewGroup contentView = null;
        if (getActivity() != null) {
            contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_receive_address, null);
            addressRecyclerView = (DRecyclerView) contentView.findViewById(R.id.rv_address_list);
            // Uses a one-column grid.
            addressRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

            Bundle bundle = getArguments();
            // Missing arguments give a null entrance string and a default selected id of −1.
            addressAdapter = new AddressListAdapter(getActivity(), bundle == null? null : bundle.getString("extrance"));
            addressAdapter.setDefaultSelectedId(bundle == null ? -1 : bundle.getInt("address_default_selected_id",-1));
            addressRecyclerView.setAdapter(addressAdapter);
            // Loading more by scrolling is switched off, and its prompt is hidden below.
            addressRecyclerView.setLoadMoreEnable(false);
            addressRecyclerView.setAutoLoadMore(false);
            addressRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
            //隐藏上拉加载控件
            addressRecyclerView.getPromptView().setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {
        // do nothing
    }

    private void initTitle() {
        final HeadBar title = getTitleBar();
        TextView titleView = (TextView) title.titleView;
        titleView.setText(R.string.title_activity_receive_address);
        title.leftView.setOnClickListener(new ListBackListener(this));
        title.rightView.setVisibility(View.VISIBLE);
        ((TextView)title.rightView).setText(R.string.title_right_activity_receive_address);
        title.rightView.setOnClickListener(new AddAddressClickListener(this));
    }

    @Override
    protected void initViews() {
        initTitle();
        deleteRequest = new AddressRequest();
        addressDataSource = new AddressStore();
        // The empty page is installed on the loading pager before the first refresh runs.
        showEmptyView();
        // Relies on addressRecyclerView and addressAdapter already having been set by
        // createLoadedView.
        addressPageList = new ListManagerBuilder<Address>(getActivity())
                .setRefreshView(addressRecyclerView)
                .setApi(addressDataSource)
                .setLoadingPager(getLoadingPager())
                .setAdapter(addressAdapter)
                .build();
        addressPageList.onRefresh();
    }

    /**
     * 绑定监听
     */
    @Override
    protected void setupTitleBar() {
        // Attaches the item listener to the adapter, so the adapter must already exist.
        addressAdapter.setItemListener(new AddressItemListener(this));
    }

    /**
     * 收货地址没有数据的空页面
     */
    protected void showEmptyView() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.collect_empty_page, null);
        final ImageView imgView = (ImageView)view.findViewById(R.id.iv_loading_page_null_icon);
        final TextView txtView = (TextView)view.findViewById(R.id.loading_page_null_msg);

        imgView.setImageResource(R.drawable.icon_address_empty);
        txtView.setText(R.string.activity_address_empty);

        getLoadingPager().setEmptyView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Only 257 reloads the list from the start; any
        // other result is ignored.
        switch (resultCode) {
            case 257:
                addressPageList.onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 删除地址前，提示用户是否确定删除
     */
    private void showDeleteConfirm(int position) {
        RemindInfo dialogConfig = new RemindInfo();
        dialogConfig.title = "确定删除此收货信息";
        dialogConfig.confirmText = NetworkUtil.getContext().getResources().getString(R.string.dialog_exit_confirm);
        dialogConfig.cancelText = NetworkUtil.getContext().getResources().getString(R.string.dialog_exit_cancle);
        // The listener carries the row position, so a confirmed delete targets the row the dialog
        // was opened for.
        DeleteConfirmListener cancelListener = new DeleteConfirmListener(this, position);

        MessageUtils.showRemindDialogFull(getActivity(), dialogConfig, cancelListener, false, false, true);
    }

    /**
     * 请求删除地址
     */
    private void deleteAddress(int type, int position) {
        if(!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
            return;
        }
        DeleteResultCallback deleteCallback = new DeleteResultCallback(this, position);

        // Only type 0 shows a blocking progress dialog. Other types send the request without one.
        if(type == 0){
            MessageUtils.showProgressDialog(getActivity(), getResources().getString(R.string.delete_credentials), null);
            MessageUtils.setProgressDialogCancelable(false);
        }

        // The address id is read from the adapter item at this position when the request is sent.
        deleteRequest.delete(deleteCallback, type, ((Address) addressAdapter.getItems().get(position)).id);
    }

    /**
     * 删除成功后更新列表数据
     */
    private void onDeleteSuccess(int position) {
        MessageUtils.showCenterToastRes(getActivity(), R.string.delete_success);
        // Removing the item and then notifying by position lets the DefaultItemAnimator set
        // earlier animate just that row.
        addressAdapter.getItems().remove(position);
        addressAdapter.notifyItemRemoved(position);
        
        // When the last address is removed, the loading pager switches to EMPTY and shows the page
        // from showEmptyView.
        if(addressAdapter.getItems().size() == 0) {
            getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
        }
        // Saves the list that remains after the removal under RECEIVE_ADDRESS_LIST.
        DataStore.getInstance().save(new DataEvent(RecordDataKey.RECEIVE_ADDRESS_LIST, addressAdapter.getItems()));
    }

    private void setResultAndFinish(int position) {
        Intent intent = new Intent();
        // Returns the adapter position, not the address id.
        intent.putExtra("result_address_index", position);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /** 供监听类调用：返回选中的地址并关闭页面 */
    public static void finishWithResult(ReceiveAddressListFragment fragment, int position) {
        fragment.setResultAndFinish(position);
    }

    /** 供监听类调用：请求删除地址 */
    public static void requestDelete(ReceiveAddressListFragment fragment, int type, int position) {
        fragment.deleteAddress(type, position);
    }

    /** 供监听类调用：弹出删除确认框 */
    public static void confirmDelete(ReceiveAddressListFragment fragment, int position) {
        fragment.showDeleteConfirm(position);
    }

    /** 供监听类调用：删除成功后更新列表 */
    public static void handleDeleteSuccess(ReceiveAddressListFragment fragment, int position) {
        fragment.onDeleteSuccess(position);
    }

}
