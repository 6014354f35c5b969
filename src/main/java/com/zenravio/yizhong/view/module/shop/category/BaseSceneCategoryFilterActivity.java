/*
 * Shared base for the category and scene shop lists: a filter tab bar above a paged shop list.
 * initView builds the FilterData state from the city shop info in CityShopRepository and closes
 * the screen if none is loaded. It then reads the starting category and sub-category from the
 * Intent and lets the subclass add tabs in onCateReady. initData starts location updates, builds a
 * FilteredShopLoader and a list manager from that state, and triggers the first load. onDestroy
 * stops the location updates.
 */
package com.zenravio.yizhong.view.module.shop.category;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.main.CityChooseActivity;
import com.zenravio.yizhong.view.widget.TopTabLayout;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.util.List;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.CityShopRepository;
import unnamed.FilteredShopLoader;
import unnamed.LocationHelper;
import unnamed.ChildSpacingDecoration;
import unnamed.ShopListAdapter;
import unnamed.TabClickListener;
import unnamed.TabSelectListener;
import unnamed.LocationChangeListener;
import unnamed.FilterSelectListener;
import unnamed.FilterData;
import unnamed.FilterOption;
import unnamed.FilterPopupWindow;

/**
 * 分类列表
 */
public abstract class BaseSceneCategoryFilterActivity extends BaseToolbarActivity {
    private static final String TAG = BaseSceneCategoryFilterActivity.class.getSimpleName();
    protected DRecyclerView recyclerView;
    /**
     * Paging list manager; after filters change, calling onRefresh on it reloads from the first
     * page.
     */
    public BaseListManager<Shop> listLoader;
    /**
     * Request source for the list; its filters are the array held in state.selectedIndexes.
     */
    public FilteredShopLoader helper;
    public TopTabLayout tabLayout;
    private ShopListAdapter categoryAdapter;

    /**
     * Created on first use and reused with new labels for later dropdowns.
     */
    public FilterPopupWindow dropdown;
    private int selectedIndex = -1;

    /**
     * Created in initView. initData reads state.selectedIndexes, so initView must have run first.
     */
    public FilterData state;
    private LocationHelper observer;

    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    /**
     * 子类返回列表类型的标识, 保存到state.type
     */
    protected abstract int getDefaultPosition();

    @Override
    public View initContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(getLayoutId(), null);
        recyclerView = (DRecyclerView) contentView.findViewById(R.id.d_recycler_list);
        tabLayout = (TopTabLayout) findView(contentView, R.id.tab_filter);
        categoryAdapter = new ShopListAdapter();
        recyclerView.setAdapter(categoryAdapter);
        //添加item之间的margin间距
        recyclerView.addItemDecoration(new ChildSpacingDecoration(this, 0, 20, 0, 0, 0));
        return contentView;
    }

    @Override
    protected void initData() {
        observer = LocationHelper.getInstance();
        observer.startLocation(new LocationChangeListener(this));
        // The type and filter indexes come from state, which initView must already have filled.
        helper = new FilteredShopLoader(state.type);
        helper.setFilters(state.selectedIndexes);

        // The builder connects pull-to-refresh, the adapter, the loading pager and the end-of-list
        // footer text to the shop request source.
        listLoader = new ListManagerBuilder<Shop>(this)
                .setRefreshView(recyclerView)
                .setAdapter(categoryAdapter)
                .setLoadingPager(getLoadingPager())
                .setFooterText(getString(R.string.have_already_read))
                .setApi(helper)
                .build();

        // 加载列表
        listLoader.onRefresh();
    }

    /**
     * 添加标签栏
     */
    protected View createTabView(String tab, boolean isLast, int tag) {
        // Inflates one tab, labels it and registers it with tabLayout under the given tag; the
        // divider line is visible only when isLast is true.
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_cate_tab, null);
        TextView tv = (TextView) findView(tabView, R.id.tv_cate);
        tv.setText(tab);
        View line = findView(tabView, R.id.v_line);
        line.setVisibility(isLast ? View.VISIBLE : View.GONE);
        tabLayout.addItem(tabView, tag);
        return tabView;
    }

    public abstract void onItemSelected(int group, int index, String name);

    protected void addTabs(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i);
            // isLast is true for every title except the final one, so the divider shows on all
            // tabs but the last. Each tag is the tab count at that moment, e.g. with two tabs
            // present the next one gets 2.
            boolean isLast = (i != list.size() - 1);
            createTabView(title, isLast, tabLayout.getItemCount());
        }
    }

    private void syncScrollState(int position) {
        boolean justScroll = (position > 3);
        recyclerView.getRecyclerView().scrollToPosition(justScroll ? position : 0);
    }

    public static LocationHelper getObserver(BaseSceneCategoryFilterActivity activity) {
        return activity.observer;
    }

    /**
     * Static bridge so listener classes can open the private dropdown.
     */
    public static void showSubCateDropdown(BaseSceneCategoryFilterActivity activity, int position) {
        activity.showSubCateDropdown(position);
    }




    @Override
    protected boolean isCreateMenu() {
        return false;
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
    }

    @Override
    public void initListener() {
        tabLayout.setOnItemClickListener(new TabClickListener(this));
        categoryAdapter.setItemClickListener(new TabSelectListener(this));
    }

    /**
     * 子类在此初始化分类数据和标签
     */
    protected void onCateReady() {
    }

    @Override
    protected void initView() {
        super.initView();
        state = new FilterData(0);
        //获取分类数据 (categories and scenes of the city, loaded by the shop tab)
        state.cityShopInfo = CityShopRepository.getInstance().getCityShopInfo();
        // Without cached city categories there is nothing to filter, so the screen closes before
        // the Intent is read.
        if (state.cityShopInfo == null || state.cityShopInfo.shopCate == null) {
            // 出错了
            finish();
            return;
        }
        final Intent intent = getIntent();
        // The mask keeps the low 24 bits: a passed 5 stays 5, and the default used when the extra
        // is absent has none of those bits set, giving 0.
        int position = intent.getIntExtra("current_position", 1073741824);
        int subPosition = intent.getIntExtra("sub_cate_index", -1);

        state.type = getDefaultPosition();
        state.selected = 0x00ffffff & position;
        // Subclasses fill categories and add tabs here, using the state.type and state.selected
        // values set just above.
        onCateReady();
        // onItemSelected receives subPosition + 1 because index 0 of group 0 stands for the top
        // category itself.
        if (subPosition != -1) {
            // 传入了下级分类时,选中该分类
            onItemSelected(0, subPosition + 1, null);
        }
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }


    /**
     * 更多分类下拉框
     */
    private void showSubCateDropdown(final int position) {
        // Points the state at the tapped tab and builds that tab's labels.
        state.setPosition(position);
        FilterOption dataSet = state.createOption();
        if (dropdown == null) {
            dropdown = new FilterPopupWindow(this, dataSet.labels);
        } else {
            dropdown.setItems(dataSet.labels);
        }
        // A new listener each time binds the dropdown to this option set and tab position.
        dropdown.setItemListener(new FilterSelectListener(this, dataSet, position));
        TextView tv = (TextView) tabLayout.getTabAt(position).findViewById(R.id.tv_cate);
        String value = tv.getText().toString();
        // Shown anchored below the tab bar.
        dropdown.showAsDropDownAdjusted(tabLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // Opens the city chooser with request code 0; other ids are ignored.
                startActivityForResult(new Intent(this, CityChooseActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates started in initData; observer is still null if initData never
        // ran.
        if (observer != null) {
            observer.stopLocation();
        }
        super.onDestroy();
    }
}
