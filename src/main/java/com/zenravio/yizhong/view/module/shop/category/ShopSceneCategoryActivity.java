/*
 * Shows a filterable list of shops for a category or a scene, picked by a packed int extra in the
 * intent. initView builds a FilterData from the city's cached shop info and the intent, then turns
 * its labels into the top tabs. initData reads that state to build a FilteredShopLoader and the
 * list loader, and starts the first refresh. Tapping a tab opens or closes a popup of that tab's
 * options. Choosing one logs an analytics event, relabels the tab, may add or remove the tag tab,
 * and writes the choice into the shared selection array that is passed back to the loader.
 */
package com.zenravio.yizhong.view.module.shop.category;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.main.CityChooseActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.TopTabLayout;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.CityShopRepository;
import unnamed.FilteredShopLoader;
import unnamed.LocationHelper;
import unnamed.ChildSpacingDecoration;
import unnamed.ShopListAdapter;
import unnamed.FilterData;
import unnamed.FilterOption;
import unnamed.TopTabClickListener;
import unnamed.ShopItemClickListener;
import unnamed.FilterItemClickListener;
import unnamed.ItemClickListener;
import unnamed.CityLocationListener;
import unnamed.FilterPopupWindow;
import unnamed.EventUtils;

public class ShopSceneCategoryActivity extends BaseToolbarActivity implements View.OnClickListener {

    private final static String logTag = ShopSceneCategoryActivity.class.getSimpleName();
    private DRecyclerView recyclerView;
    private BaseListManager<Shop> listLoader;
    private FilteredShopLoader filter;
    private ShopListAdapter adapter;
    private TopTabLayout tabLayout;
    private FilterPopupWindow popupWindow;
    private LocationHelper dataManager;

    private FilterData categoryState;

    /**
     * -1 matches no tab, so the first tap on any tab always opens the popup.
     */
    private int selectedIndex = -1;


    /**
     * Static accessors and forwarders let code outside this class reach its private fields and
     * handlers.
     */
    public static LocationHelper getDataManager(ShopSceneCategoryActivity t) {
        return t.dataManager;
    }

    public static BaseListManager<Shop> getListLoader(ShopSceneCategoryActivity t) {
        return t.listLoader;
    }

    /**
     * The divider line is shown only when hasLine is true. The tab is inserted at pos, so pos 1
     * puts it right after the first tab.
     */
    private View createTab(String title, boolean hasLine, int pos) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_cate_tab, null);
        TextView tvCate = findView(itemView, R.id.tv_cate);
        tvCate.setText(title);
        View vLine = findView(itemView, R.id.v_line);
        vLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
        tabLayout.addItem(itemView, pos);
        return itemView;
    }

    /**
     * The position must be set before createOption so the option is built for tab i. The popup is
     * created once and then reused, with only its labels swapped. The item listener is rebuilt
     * each time so that it carries this option and this tab index.
     */
    private void showFilterPopup(int i) {
        categoryState.setPosition(i);
        FilterOption opt = categoryState.createOption();
        if (popupWindow == null)
            popupWindow = new FilterPopupWindow(this, opt.labels);
        else {
            popupWindow.setItems(opt.labels);
        }
        ItemClickListener<String> listener = FilterItemClickListener.create(this, opt, i);
        popupWindow.setItemListener(listener);
        popupWindow.showAsDropDownAdjusted(tabLayout);
    }

    private void togglePopup(View tab, int i) {
        // The popup closes only when the same tab is tapped again while it is showing. Tapping
        // another tab moves selectedIndex and shows that tab's options.
        if (selectedIndex == i && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            selectedIndex = i;
            showFilterPopup(i);
        }
    }

    private void openShopDetail(View v, Shop shop, int i) {
        // Integer.MIN_VALUE has only the top bit set, and it is logged under the scene-list label.
        // Any other type is logged under the category-list label.
        if (categoryState.type == Integer.MIN_VALUE) {
            MobclickAgent.onEvent(this, "shop_detail_click", EventUtils.buildParams("场景列表", shop.id));
        } else {
            MobclickAgent.onEvent(this, "shop_detail_click", EventUtils.buildParams("分类列表", shop.id));
        }

        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.id);
        startActivity(intent);
    }

    private void onFilterItemSelected(FilterOption opt, int i, View v, String label, int pos) {

        // For most events the chosen raw value is sent as text. For default_sort the value is
        // mapped to a name: 1 is newest, 2 is highest rated, and anything else is nearest first.
        if (!"default_sort".equals(opt.event)) {
            MobclickAgent.onEvent(this, opt.event, String.valueOf(opt.values.get(pos) + ""));
        } else {
            String sort = "离我最近";
            if (opt.values.get(pos) == 1) {
                sort = "最近发布";
            } else if (opt.values.get(pos) == 2) {
                sort = "评价最高";
            }
            MobclickAgent.onEvent(this, opt.event, sort);
        }
        // The chosen label replaces the text of tab i. For the MIN_VALUE type, a choice on tab 0
        // also becomes the page title.
        View mTextView = tabLayout.getTabAt(i).findViewById(R.id.tv_cate);
        ((TextView) mTextView).setText(label);
        if (categoryState.type == Integer.MIN_VALUE && i == 0) {
            setTitle(label);
        }

        // This runs only for type 0x40000000 in category mode when tab 0 (the sub-category)
        // changes. Option 0 stands for the whole category, so pos k maps to subCates[k-1]. For
        // example, pos 2 loads subCates.get(1).tags.
        if (categoryState.type == 1073741824 && categoryState.categoryMode && i == 0) {
            categoryState.fillTags(pos == 0
                    ? categoryState.cityShopInfo.shopCate.get(categoryState.selected).tags
                    : categoryState.cityShopInfo.shopCate.get(categoryState.selected).subCates.get(pos - 1).tags);

            // The tag tab is inserted at index 1 when tags appear and none was shown, and it is
            // removed when the tags run out. Without this, tab indexes would go out of step with
            // the filter slots.
            if (categoryState.tagNames.size() > 0 && !categoryState.tagSelected) {
                createTab(categoryState.tagNames.get(0), true, 1);
            } else if (categoryState.tagNames.size() == 0 && categoryState.tagSelected) {
                tabLayout.removeItem(1);
            }
            // From here on, tagSelected records whether index 1 is currently a tag tab.
            categoryState.tagSelected = categoryState.tagNames.size() > 0;
            // Slot 3 holds the tag choice. It is reset to the first tag (0, all) when the old value
            // is not among the new sub-category's tags, also when it has none and the tab is gone.
            if (!categoryState.tagIds.contains(categoryState.selectedIndexes[3])) {
                categoryState.selectedIndexes[3] = 0;
                if (categoryState.tagSelected) {
                    // The tag tab is relabelled only when it exists, because getTabAt(1) would
                    // otherwise be a different tab.
                    View tabField = tabLayout.getTabAt(1).findViewById(R.id.tv_cate);
                    ((TextView) tabField).setText(categoryState.tagNames.get(0));
                }
            }
        }

        // The value goes into the slot named by opt.valueType. This happens after the tag reset
        // above, and the whole array is then handed to the filter.
        int idx = opt.values.get(pos);
        categoryState.selectedIndexes[opt.valueType] = idx;
        filter.setFilters(categoryState.selectedIndexes);
        listLoader.setAutoRefresh(false);
        popupWindow.dismiss();
    }

    public static void togglePopup(ShopSceneCategoryActivity context, View v, int index) {
        context.togglePopup(v, index);
    }

    public static void openShopDetail(ShopSceneCategoryActivity context, View v, Shop shop, int idx) {
        context.openShopDetail(v, shop, idx);
    }

    public static void onFilterItemSelected(ShopSceneCategoryActivity context, FilterOption opt, int i, View v, String label, int pos) {
        context.onFilterItemSelected(opt, i, v, label, pos);
    }

    /**
     * Each label is appended at the current end. All labels but the last get a divider.
     */
    private void addTabs(List<String> labels) {
        for (int i = 0; i < labels.size(); i++) {
            createTab(labels.get(i), i != labels.size() - 1, tabLayout.getItemCount());
        }
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_category, null);

        // The adapter is created here so that initData and initListener can attach it to the
        // loader and to the click listener.
        recyclerView = (DRecyclerView) view.findViewById(R.id.d_recycler_list);
        tabLayout = findView(view, R.id.tab_filter);
        adapter = new ShopListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ChildSpacingDecoration(this, 0, 20, 0, 0, 0));

        return view;
    }

    @Override
    protected void initData() {
        // Location updates are bound to this activity and stopped again in onDestroy.
        dataManager = LocationHelper.getInstance();
        //开始定位
        dataManager.startLocation(new CityLocationListener(this));

        // The filter is keyed by the list type and seeded with the current selections. Later
        // choices update it through setFilters.
        filter = new FilteredShopLoader(categoryState.type);
        filter.setFilters(categoryState.selectedIndexes);

        // The filter serves as the loader's API. onRefresh then fetches the first page.
        listLoader = new ListManagerBuilder<Shop>(this).setRefreshView(recyclerView)
                .setAdapter(adapter).setLoadingPager(getLoadingPager())
                .setUrl(getString(R.string.have_already_read)).setApi(filter).build();
        listLoader.onRefresh();
    }

    @Override
    protected void initListener() {
        tabLayout.setOnItemClickListener(TopTabClickListener.create(this));
        adapter.setItemClickListener(ShopItemClickListener.create(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
    }

    @Override
    protected void initView() {
        super.initView();
        // If the city has no cached shop info or categories, the page closes before the intent is
        // read.
        categoryState = new FilterData(0);
        categoryState.cityShopInfo = CityShopRepository.getInstance().getCityShopInfo();
        if (categoryState.cityShopInfo == null || categoryState.cityShopInfo.shopCate == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        int type = intent.getIntExtra("current_type", 1073741824);
        // top two bits hold the list type, the low 24 bits the category position
        categoryState.type = type & 0xc0000000;
        // For example, 0x40000003 gives type 0x40000000 and selected 3.
        categoryState.selected = type & 0xffffff;

        String dateType = categoryState.type == 1073741824 ? "shop_category" : "scene_category";
        Log.i(logTag, "dateType:" + dateType + "position: " + categoryState.selected);

        categoryState.categoryMode = intent.getBooleanExtra("has_tags", false);
        // -1 is used when no main category id is passed.
        int sub_cate_id = intent.getIntExtra("main_category_id", -1);

        categoryState.fillCategories(categoryState.categoryMode, sub_cate_id);
        String title = intent.getStringExtra("title");

        // buildLabels appends the page title as the last element. Removing it leaves only the tab
        // labels.
        List<String> labels = categoryState.buildLabels(title);
        title = labels.remove(labels.size() - 1);

        addTabs(labels);

        // A null or empty title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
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
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the city view is handled. It opens the city chooser with request code 0.
        switch (v.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(this, CityChooseActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // dataManager stays null if initData never ran, so stopLocation is called only after a
        // start.
        if (dataManager != null)
            dataManager.stopLocation();

        super.onDestroy();
    }
}
