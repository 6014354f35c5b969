/*
 * Category shop list with a swipeable row of category icons and a dot indicator above the filter
 * tabs and the list. When the row settles on an icon, the current filter indexes are stored for
 * the old category and then reset. The tabs are rebuilt through onCateReady and the list
 * refreshes; the first page report only sets the name. For a category with sub-categories,
 * choosing in the first group fills tags and adds or removes a tag tab at position 1. The toolbar
 * starts transparent and untitled, and static bridges let listener classes reach applyToolbarStyle
 * and onCategoryScrolled.
 */
package com.zenravio.yizhong.view.module.shop.category;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.view.widget.CircleFlowIndicator;
import com.zenravio.yizhong.view.widget.CustomGrallyLayout;
import com.zenravio.yizhong.view.widget.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CategoryScrollListener;
import unnamed.PageChangeListener;
import unnamed.PageItemClickListener;
import unnamed.ImageLoader;

/**
 * 分类列表
 */
public class CategoryFilterActivity extends BaseSceneCategoryFilterActivity {
    private CustomGrallyLayout categoryScroll;
    private CircleFlowIndicator flowIndicator;
    private TextView cateNameView;
    private View contentView;
    private String titleText;
    private RecyclerView listRecycler;
    private ShopCate currentCate;

    /**
     * True until the carousel's first page report, which only sets the title because initData
     * already loads the list.
     */
    private boolean firstLoad = true;
    /**
     * Copies of state.selectedIndexes keyed by category index, saved before switching away.
     */
    private Map<Integer, int[]> tabStateCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_filter;
    }

    @Override
    protected int getDefaultPosition() {
        // The state.type value that onItemSelected checks for before running the tag logic.
        return 1073741824;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        contentView = super.initContentView(inflater);
        categoryScroll = (CustomGrallyLayout) findView(contentView, R.id.hsl_category_scroll);
        flowIndicator = (CircleFlowIndicator) findView(contentView, R.id.cfi_indicator);
        cateNameView = (TextView) findView(contentView, R.id.tv_cate_name);
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        if (state.cityShopInfo.shopCate == null) {
            finish();
            return;
        }
        // One icon per category, so the page index matches state.selected.
        for (final ShopCate cate : state.cityShopInfo.shopCate) {
            ImageView iconView = createCategoryImage(R.drawable.icon_default_category);
            categoryScroll.addView(iconView);
            // The default drawable is passed to the loader for both fallback slots.
            ImageLoader.displayImage(cate.icon.url, iconView, R.drawable.icon_default_category, R.drawable.icon_default_category);
        }

        categoryScroll.invalidateCurrentPage();
        flowIndicator.setViewFlow(categoryScroll);
        // Starts the carousel on the category chosen in initView.
        categoryScroll.setCurrSelectIndex(state.selected);
    }

    @NonNull
    private ImageView createCategoryImage(int res) {
        RoundImageView image = new RoundImageView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 13 dp of padding on every side; setAttrs gets half of that value.
        int padding = ImageLoader.dp2px(this, 13);
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(params);
        image.setImageResource(res);
        image.setAttrs(padding/2, 0, 0, true);
        return image;
    }

    @Override
    public void initListener() {
        // listRecycler is fetched before the base listeners are wired; onItemSelected checks it
        // for null because it may run before this.
        listRecycler = recyclerView.getRecyclerView();
        listRecycler.addOnScrollListener(new CategoryScrollListener(this));
        categoryScroll.setPageChangedListener(new PageChangeListener(this));
        categoryScroll.setOnPageItemClickListener(new PageItemClickListener(this));
        super.initListener();
    }

    private void applyToolbarStyle(boolean show) {
        Toolbar toolbar = getToolbar();
        if (show) {
            // 设置背景色, 标题渐显
            ViewCompat.setAlpha(toolbar, 0f);
            toolbar.setBackgroundColor(Color.WHITE);
            setTitle(titleText);
            ViewCompat.animate(toolbar).setDuration(1000).alpha(1f);
            getTopMargin().setVisibility(View.VISIBLE);
            showTitleLine();
        } else {
            // 设置背景透明
            setTitle("");
            // Hidden style: no title, transparent background, content clipped to the top and no
            // title line.
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            clipToTop();
            hideTitleLine();
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        getTopMargin().setBackgroundColor(getResources().getColor(R.color.nc7_white));
        // Starts in the hidden style; both the action bar title and the toolbar title are cleared.
        applyToolbarStyle(false);
        getSupportActionBar().setTitle("");
        toolbar.setTitle("");
    }

    private void cacheSelections(int position) {
        if (tabStateCache == null) {
            tabStateCache = new HashMap<>();
        }
        // A copy, so later changes to state.selectedIndexes leave the cached entry as it was.
        int[] selection = state.selectedIndexes.clone();
        tabStateCache.put(position, selection);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String onSetPageName() {
        return "分类列表页";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(int group, int index, String items) {
        // Only the category type in category mode reacts to the first filter group; in every case
        // the list then scrolls to the top if it has items.
        if (state.type == 1073741824 && state.categoryMode && group == 0) {
            // index为0时取大分类的标签,否则取对应子分类的标签
            state.fillTags(index == 0
                    ? state.cityShopInfo.shopCate.get(state.selected).tags
                    : state.cityShopInfo.shopCate.get(state.selected).subCates.get(index - 1).tags);
            // The tag tab sits at position 1. It is added when tags appear where none were shown,
            // and removed when tags disappear.
            if (state.tagNames.size() > 0 && !state.tagSelected) {
                // 大分类改变,更新tab
                createTabView(state.tagNames.get(0), true, 1);
            } else if (state.tagNames.size() == 0 && state.tagSelected) {
                //之前有tag, 现在没tag
                tabLayout.removeItem(1);
            }

            state.tagSelected = state.tagNames.size() > 0;
            // selectedIndexes[3] holds the chosen tag id. If the new tag set lacks it, the filter
            // falls back to 0 and the tab shows the first tag name.
            if (!state.tagIds.contains(state.selectedIndexes[3])) {
                // 之前选的tag不在选择范围内,或者之前没tag, 现在有tag (or no tags now: all shops)
                state.selectedIndexes[3] = 0;
                if (state.tagSelected) {
                    TextView tv = (TextView) tabLayout.getTabAt(1).findViewById(R.id.tv_cate);
                    tv.setText(state.tagNames.get(0));
                }
            }
        }

        if (listRecycler != null && listRecycler.getAdapter() != null && listRecycler.getAdapter().getItemCount() > 0) {
            // 滚动到第一行
            listRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void onCateReady() {
        // The tabs depend on whether the selected category has sub-categories; category mode
        // passes the category id to fillCategories, otherwise -1 is passed.
        currentCate = state.cityShopInfo.shopCate.get(state.selected);
        int id = -1;

        if (currentCate.subCates != null && currentCate.subCates.size() > 0) {
            state.categoryMode = true;
            id = currentCate.id;
        } else {
            state.categoryMode = false;
        }
        state.fillCategories(state.categoryMode, id);
        //添加布局 (the last label is the title, not a tab)
        List<String> names = state.buildLabels(null);
        names.remove(names.size() - 1);
        addTabs(names);
    }

    /**
     * The carousel settled on a category: its name shows and, after the first report (the list
     * loads with initData), the tabs and the list switch to that category.
     */
    private void onCategoryScrolled(int position) {
        if (!firstLoad) {
            // The outgoing category's filters are cached under its old index before state.selected
            // changes.
            cacheSelections(state.selected);
            state.selected = position;
            state.tagSelected = false;
            // Fresh filter indexes for the new category; the same array is handed to the loader
            // below.
            state.selectedIndexes = new int[]{0, 0, 1, 0};
            // Removing index 0 until the bar is empty clears every tab before onCateReady adds the
            // new ones.
            while (tabLayout.getItemCount() > 0) {
                tabLayout.removeItem(0);
            }
            onCateReady();
            helper.setFilters(state.selectedIndexes);
            listLoader.onRefresh();
        }
        firstLoad = false;
        // currentCate was set by onCateReady, either just above or during initView on the first
        // report.
        titleText = currentCate.title;
        cateNameView.setText(titleText);
    }

    public static void onCategoryScrolled(CategoryFilterActivity activity, int position) {
        activity.onCategoryScrolled(position);
    }

    public static void applyToolbarStyle(CategoryFilterActivity activity, boolean show) {
        activity.applyToolbarStyle(show);
    }

    public static CustomGrallyLayout getCategoryScroll(CategoryFilterActivity activity) {
        return activity.categoryScroll;
    }

    private int[] getCachedSelections(int position) {
        if (tabStateCache != null) {
            return tabStateCache.get(position);
        } else {
            return null;
        }
    }
}
