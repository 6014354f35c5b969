/*
 * Shows the user's saved shops as a paged list and opens a shop's detail page when a row is
 * tapped. A list manager built in initViews ties the recycler view, loading pager, ShopListApi and
 * CollectAdapter together and does the loading. The adapter is created lazily, so setupTitleBar
 * and createLoadedView share one instance whichever runs first. Taps reach onShopClick through the
 * static onItemClick, which records the row position and starts the detail page for a result. When
 * that page reports the shop was unsaved, onActivityResult drops the row in place or reloads the
 * list.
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
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ShopListApi;
import unnamed.CollectAdapter;
import unnamed.CollectItemClickListener;
import unnamed.CollectBackListener;
import unnamed.EventUtils;

public class CollectFragment extends BaseTitleLoadingFragment {

    private DRecyclerView recyclerView;

    private ViewGroup container;

    private BaseListManager<Shop> listManager;
    private ShopListApi api = new ShopListApi();

    private CollectAdapter adapter;

    /**
     * Row index of the last tapped shop, read back in onActivityResult to find the row to remove;
     * it stays 0 until a row is tapped.
     */
    private int clickedPosition;

    /**
     * Logs an analytics event with the list name and shop id, then starts the detail page with
     * request code 1024 so its answer returns to onActivityResult.
     */
    private void onShopClick(View itemView, Shop shop, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_detail_click", EventUtils.buildParams("收藏夹列表", shop.id));
        this.clickedPosition = position;
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.id);
        startActivityForResult(intent, 1024);
    }

    /**
     * Both setup paths call this, so the click listener and the recycler view end up on the same
     * adapter.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new CollectAdapter();
        }
    }

    private void configureTitleBar() {
        ((TextView) getTitleBar().titleView).setText(R.string.my_collect);
        getTitleBar().leftView.setOnClickListener(new CollectBackListener(this));
    }

    @Override
    protected void setupTitleBar() {
        ensureAdapter();
        adapter.setItemClickListener(CollectItemClickListener.create(this));
    }

    @Override
    protected void initViews() {

        configureTitleBar();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.collect_empty_page, null);

        getLoadingPager().setEmptyView(emptyView);

        // recyclerView is set in createLoadedView; if that has not run yet, null is passed as the
        // refresh view.
        listManager = new ListManagerBuilder<Shop>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(api)
                .setAdapter(adapter)
                .build();

        listManager.onRefresh();
    }

    @Override
    public View createLoadedView() {

        // Without an attached activity no view can be inflated, so nothing is built.
        if (getActivity() == null) {
            return null;
        }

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1024:
                // Only result code 1025 with data counts; missing extras read as -1, so an absent
                // is_collect leaves the list untouched.
                if (1025 == resultCode && data != null) {
                    int shopId = data.getIntExtra("shop_id", -1);
                    int is_collect = data.getIntExtra("is_collect", -1);
                    //收藏夹列表跳转至商品详情页取消了收藏
                    if (is_collect == 0) {
                        // The row is removed only if it still holds the returned shop id. If the
                        // row is gone or the ids differ, the whole list is reloaded rather than
                        // removing the wrong row.
                        if (clickedPosition >= 0 && clickedPosition < adapter.getItems().size()
                                && shopId == adapter.getItems().get(clickedPosition).id) {
                            // Example: tapped row 2 in a list of 3, whose id equals shopId, is
                            // removed and announced as removed, leaving 2 rows; removing the last
                            // row switches the pager to its empty page.
                            adapter.getItems().remove(clickedPosition);
                            adapter.notifyItemRemoved(clickedPosition);
                            if (adapter.getItems().size() == 0) {
                                getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
                            }
                        } else {
                            listManager.onRefresh();
                        }
                    }
                }
                break;
        }
    }

    // accessor used by CollectItemClickListener

    public static void onItemClick(CollectFragment fragment, View itemView, Shop shop, int position) {
        fragment.onShopClick(itemView, shop, position);
    }
}
