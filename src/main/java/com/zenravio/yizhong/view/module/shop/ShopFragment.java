/*
 * Shows the shop home page: a vertical category list above a paged shop list, inside a swipe
 * layout whose pull-down refresh is off and whose push-up load-more is on. ShopPresenter, kept as
 * adapterHolder, owns the adapters and the loading, and reports back through the ShopView methods:
 * load state, delayed messages for ShopFragmentHandler, error text and load finish. getContentView
 * builds the views and the presenter, initListener wires their listeners, and initView starts the
 * first refresh. Item clicks log an analytics event and open a detail or category activity with
 * the clicked item's data.
 */
package com.zenravio.yizhong.view.module.shop;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.data.bean.ShopScene;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.component.BaseLoadingFragment;
import com.zenravio.yizhong.view.module.shop.category.ShopSceneCategoryActivity;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.LoadingPager.LoadResult;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;
import com.zenravio.yizhong.view.widget.superRecyclerView.SuperSwipeRefreshLayout;
import com.zenravio.yizhong.view.widget.superRecyclerView.TigerRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.CityRepository;
import unnamed.EventUtils;
import unnamed.CommonConstants;
import unnamed.MessageUtils;
import unnamed.ShopPresenter;
import unnamed.ShopCategoryClickListener;
import unnamed.ShopFragmentItemClickListener;
import unnamed.ShopFragmentHandler;
import unnamed.ShopGlobalLayoutListener;
import unnamed.ShopPushLoadMoreListener;
import unnamed.ShopRefreshListener;
import unnamed.ShopSceneClickListener;
import unnamed.ShopSubjectClickListener;
import unnamed.ShopView;

public class ShopFragment extends BaseLoadingFragment implements ShopView, OnLoadListener {
    private static final String TAG = ShopFragment.class.getSimpleName();
    private RecyclerView categoryRecycler;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private TigerRecyclerView bottomRecycler;
    /**
     * Holds the four adapters and the city id used by the last load, which onResume compares
     * against.
     */
    private ShopPresenter adapterHolder;
    /**
     * Only read and written through the static accessors, by the helper listener and handler
     * classes.
     */
    private int pageIndex;
    /**
     * Created with the fragment and cleared in onDestroy, so delayed messages stop being posted
     * after that.
     */
    private Handler handler = new ShopFragmentHandler(this);

    /**
     * Static accessors let the helper listener, handler and click classes, which are handed this
     * fragment, use its private fields and methods.
     */
    public static int setPageIndex(ShopFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static ShopPresenter getAdapterHolder(ShopFragment fragment) {
        return fragment.adapterHolder;
    }

    public static void performShopClick(ShopFragment fragment, View v, Shop t, int position) {
        fragment.onShopClick(v, t, position);
    }

    public static void performCategoryClick(ShopFragment fragment, View v, ShopCate t, int position) {
        fragment.onCategoryClick(v, t, position);
    }

    public static void performSceneClick(ShopFragment fragment, View v, ShopScene t, int position) {
        fragment.onSceneClick(v, t, position);
    }

    public static void performSubjectClick(ShopFragment fragment, View v, ShopSubject t, int position) {
        fragment.onSubjectClick(v, t, position);
    }

    public static int getPageIndex(ShopFragment fragment) {
        return fragment.pageIndex;
    }

    public static void attachLayoutListener(ShopFragment fragment) {
        fragment.registerLayoutListener();
    }

    public static TigerRecyclerView getBottomRecycler(ShopFragment fragment) {
        return fragment.bottomRecycler;
    }

    public static SuperSwipeRefreshLayout getSwipeRefreshLayout(ShopFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the selected city has changed since the presenter's last load;
        // returning with the same city keeps the current data.
        if (adapterHolder.cityId != CityRepository.getInstance().getCity().id) {
            onRefresh();
        }
    }

    @Override
    public void setContentDelayed(int msgType, long delayMillis) {
        // The null check drops requests made after onDestroy has cleared the handler.
        if (handler != null)
            handler.sendEmptyMessageDelayed(msgType, delayMillis);
    }

    @Override
    public void setLoadState(LoadResult success) {
        getLoadingPager().setLoadingResult(success);
    }

    @Override
    public void showError(String content) {
        // The exact text "NULL DATA" marks the end of the data; it is shown as the load_end
        // string, and only in that case is a centered toast also shown.
        boolean reachedEnd = content.equals("NULL DATA");
        if (reachedEnd)
            content = getResources().getString(R.string.load_end);

        bottomRecycler.promptEmpty(content);

        // Only the end-of-data marker also shows the "already read" toast.
        if (reachedEnd)
            MessageUtils.showCenterToastRes(appContext, R.string.have_already_read);
    }

    @Override
    public void onLoadFinished() {
        bottomRecycler.setLoading(false);
    }

    @Override
    public void initListener() {
        registerLayoutListener();
        // Pulling down is turned off here; the layout is used only for its push-up load-more
        // gesture.
        swipeRefreshLayout.setRefreshEnable(false);
        swipeRefreshLayout.setOnPushLoadMoreListener(new ShopPushLoadMoreListener(this));
        bottomRecycler.setOnLoadListener(new ShopRefreshListener(this));
        adapterHolder.shopCategoryAdapter.setOnItemClickListener(ShopCategoryClickListener.create(this));
        adapterHolder.subjectAdapter.setOnItemClickListener(ShopSubjectClickListener.create(this));
        adapterHolder.sceneAdapter.setOnItemClickListener(ShopSceneClickListener.create(this));
        adapterHolder.shopListAdapter.setOnItemClickListener(ShopFragmentItemClickListener.create(this));
        // The loading pager reports back to this fragment as its OnLoadListener, through onRefresh
        // and onLoadMore.
        getLoadingPager().setLoadListener(this);
    }

    @Override
    public void initView() {
        onRefresh();
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, null);
        swipeRefreshLayout = findView(rootView, R.id.fl_container_top);
        bottomRecycler = findView(rootView, R.id.t_recycler_bottom);
        categoryRecycler = findView(rootView, R.id.recycler_category_info);
        // The presenter is built before setupViews, which takes its adapters from it.
        adapterHolder = new ShopPresenter(this);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // appContext is set here, before any load starts, because showError uses it for its toast.
        appContext = getActivity();
        adapterHolder.initAdapters();
        categoryRecycler.setAdapter(adapterHolder.homeAdapter);
        bottomRecycler.setAdapter(adapterHolder.shopListAdapter);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setFooterView(View.inflate(getActivity(), R.layout.layout_over_scroll_view, null));

        View headerView = View.inflate(getActivity(), R.layout.layout_over_scroll_view, null);
        TextView tv_drag_prompt = findView(headerView, R.id.tv_drag_prompt);
        tv_drag_prompt.setText("继续上拉, 返回首页");
        bottomRecycler.setPullHeader(headerView);
        // The shop list gets one header row, and setHeaderCount(1) makes its adapter account for
        // it; the two must change together.
        bottomRecycler.addHeader(View.inflate(getActivity(), R.layout.item_subject_title, null));
        adapterHolder.shopListAdapter.setHeaderCount(1);
    }

    @Override
    public void onLoadMore() {
        adapterHolder.onLoadMore();
    }

    @Override
    public void onRefresh() {
        adapterHolder.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    private void registerLayoutListener() {
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ShopGlobalLayoutListener(this));
    }

    private void onShopClick(View v, Shop t, int position) {
        // Each event carries a label and the shop id, built into a parameter map by EventUtils.
        MobclickAgent.onEvent(getActivity(), "shop_detail_click", EventUtils.buildParams("首页-同城好店", t.id));
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("shop_id", t.id);
        startActivity(intent);
    }

    private void onCategoryClick(View v, ShopCate t, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_category_item_click", t.id + "");
        Intent intent = new Intent(getActivity(), ShopSceneCategoryActivity.class);
        // 高位标记为分类，低位为位置
        intent.putExtra("current_type", (0x40000000 | position));
        intent.putExtra("title",t.title);
        // has_tags and main_category_id are sent only when the category has at least one
        // sub-category.
        if(t.subCates!=null&&t.subCates.size()>0){
            intent.putExtra("has_tags",true);
            intent.putExtra("main_category_id",t.id);
        }
        startActivity(intent);
    }

    private void onSceneClick(View v, ShopScene t, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_scene_item_click", t.id + "");
        Intent intent = new Intent(getActivity(), ShopSceneCategoryActivity.class);
        // 高位标记为场景，低位为位置
        intent.putExtra("current_type", (0x80000000 | position));
        startActivity(intent);
    }

    private void onSubjectClick(View v, ShopSubject t, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_subject_item_click", t.id + "");
        Intent intent = new Intent(getActivity(), SubjectCategoryActivity.class);
        intent.putExtra("subject_id", t.id);
        startActivity(intent);
    }

}
