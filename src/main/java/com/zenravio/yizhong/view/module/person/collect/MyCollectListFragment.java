/*
 * Lists the user's favourite shops and opens a shop's detail screen when a row is tapped. If that
 * screen reports the shop was un-favourited, the row is removed from the list. createLoadedView
 * inflates the layout and keeps the recycler view. initViews sets the empty page, creates the
 * adapter and builds a list manager over ShopListApi, whose onRefresh performs the load.
 * selectedPosition is written on tap and read back in onActivityResult to find the row to drop.
 * setupTitleBar relies on adapter already having been created by initViews.
 */
package com.zenravio.yizhong.view.module.person.collect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AboutBackClickListener;
import unnamed.CollectAdapter;
import unnamed.DividerItemDecoration;
import unnamed.EventUtils;
import unnamed.ShopListApi;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;

public class MyCollectListFragment extends BaseTitleLoadingFragment {

    private DRecyclerView recyclerView;
    private ViewGroup contentView;
    private DividerItemDecoration itemDecoration = new DividerItemDecoration(appContext);
    private CollectAdapter adapter;
    private BaseListManager<Shop> pageLoader;
    /**
     * Adapter position of the most recently tapped row. It stays 0 until a row is tapped.
     */
    private int selectedPosition;

    public MyCollectListFragment() {

    }

    /**
     * Logs an analytics event with this list's label and the shop id, then remembers the row
     * position for onActivityResult.
     */
    private void openShopDetail(View view, Shop item, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_detail_click", EventUtils.buildParams("收藏夹列表",item.id));
        selectedPosition = position;
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("ShopDetail_id", item.id);
        // Request code 1024 is the one onActivityResult matches before acting on the result.
        startActivityForResult(intent, 1024);
    }

    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new CollectAdapter();
        }
    }

    private void initTitle() {
        ((TextView)getTitleBar().titleView).setText(R.string.my_collect);
        getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
    }

    @Override
    protected void initViews() {
        initTitle();
        // Inflated without a parent; the loading pager shows it when the list manager reports no
        // items.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.collect_empty_page, null);
        getLoadingPager().setEmptyView(emptyView);
        // Must come before the builder, which receives this adapter instance.
        ensureAdapter();
        recyclerView.addItemDecoration(itemDecoration);
        pageLoader = new ListManagerBuilder<Shop>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setAdapter(adapter)
                .setApi(new ShopListApi())
                .build();
        // Starts the first load; it is also called again from onActivityResult to reload
        // everything.
        pageLoader.onRefresh();
    }

    @Override
    protected void setupTitleBar() {
        adapter.setOnItemClickListener(this::openShopDetail);
    }

    @Override
    public View createLoadedView() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 删除收藏
        if (1024 == requestCode && 1025 == resultCode) {
            // A matching request and result with no Intent is ignored.
            if (null == data) {
                return;
            }
            // Both extras default to -1 when absent. A type of -1 skips all handling, and an id of
            // -1 falls to the full reload.
            int id = data.getIntExtra("shop_id", -1);
            int type = data.getIntExtra("is_collect", -1);

            if (0 == type) { // 取消收藏
                // The id check guards against the list having changed while the detail screen was
                // open. Example: items [A,B,C], selectedPosition 1, B returned → [A,C] and
                // notifyItemRemoved(1). Any other id, or a position no longer in the list, reloads
                // the whole list instead.
                if (selectedPosition < adapter.getItems().size()
                        && id == adapter.getItems().get(selectedPosition).id) {
                    adapter.getItems().remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                    // Removing the last row switches the pager to the empty view set in
                    // initViews.
                    if (adapter.getItems().size() == 0) {
                        getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
                    }
                } else {
                    // A reload from ShopListApi rebuilds the list from the server's current
                    // favourites.
                    pageLoader.onRefresh();
                }
            }
        }
    }
}
