/*
 * Search screen with a text input, a popup that picks a search type (1 shops, 2 experiences), and
 * a three-column list. Before any search the list shows hot keywords and search history from
 * SearchHistoryManager. A search saves the keyword to history and loads results through a list
 * manager built on first use, with SearchShopManager as the data source and the adapter chosen by
 * shopManager.type. Tapping the input switches the list back to history, and needRefresh tells the
 * next search to set the result adapter again. Static accessors let listener classes reach private
 * state.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Hotword;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.manager.shop.search.SearchShopManager;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.util.List;

import unnamed.AdapterHolder;
import unnamed.BaseListAdapter;
import unnamed.ViewUtils;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.OnItemClickListener;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHistoryListener;
import unnamed.SearchHistoryManager;
import unnamed.SearchItemClickListener;
import unnamed.SearchLoadingPager;
import unnamed.SearchSpanSizeLookup;
import unnamed.SearchTextWatcher;
import unnamed.HistoryItemClickListener;

/**
 * FileName: com.zenravio.yizhong.view.module.shop.search.SearchActivity
 * Description: 搜素
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchInput;

    private PopupWindow typePopup;

    private TextView typeButton;

    private TextView cancelButton;

    private ImageView clearButton;

    private SearchHistoryManager searchHistory;

    private DRecyclerView resultList;

    private LoadingPager loadingPager;

    private List<Hotword> hotWords;

    /**
     * Null until the first search; after that the same loader is reused and pointed at the shop or
     * experience adapter.
     */
    private BaseListManager<ItemType> loader;

    /**
     * Holds the history, hot-word and result adapters; getAdapter() returns the one used for the
     * start view.
     */
    private AdapterHolder adapters = new AdapterHolder();

    private SearchShopManager shopManager;

    /**
     * Set when the history view is restored; the next search consumes and clears it.
     */
    private boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        resultList = (DRecyclerView) getLayoutInflater().inflate(R.layout.layout_d_recycler, null);
        loadingPager = new SearchLoadingPager(this, this);

        setContentView(R.layout.activity_search);

        ((FrameLayout) findView(R.id.fl_container)).addView(loadingPager);

        searchInput = (EditText) findView(R.id.et_search);
        cancelButton = (TextView) findView(R.id.tv_cancel);
        clearButton = (ImageView) findView(R.id.iv_clear_input);
        typeButton = (TextView) findView(R.id.tv_search_type);

        initViews();

        loadInitialData();
    }

    private GridLayoutManager createLayoutManager() {
        // Three columns; SearchSpanSizeLookup decides how many columns each row takes.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new SearchSpanSizeLookup(this));
        return manager;
    }

    private void initViews() {
        resultList.setLayoutManager(createLayoutManager());
        resultList.setAdapter(adapters.getAdapter());
        // Refresh and load-more stay off while only hot words and history are shown; search turns
        // auto-load-more on.
        resultList.setRefreshEnabled(false);
        resultList.setAutoLoadMore(false);
        resultList.setLoadMoreEnable(false);

        loadingPager.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_search_empty, null));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
    }


    private void loadInitialData() {
        // Marked succeeded straight away, because the start view uses local data and needs no
        // loading state.
        loadingPager.setLoadingResult(LoadingPager.LoadResult.SUCCEED);

        searchHistory = new SearchHistoryManager();
        hotWords = searchHistory.getHotWords();

        // Each section is set up only when it has entries; an empty history is created later by
        // refreshResults if needed.
        if (hotWords.size() > 0) {
            adapters.initHotWords(hotWords, createHistoryClickListener());
        }

        searchHistory.setListener(new SearchHistoryListener(this));

        List<String> history = searchHistory.getHistory();

        if (history.size() > 0) {
            adapters.initHistory(history, createClickListener(), createItemClickListener());
        }

        // The search starts as type 1 (shops), which matches setSearchType(1).
        shopManager = new SearchShopManager(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_type:
                showTypePopup();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.et_search:
                refreshResults();
                break;
            case R.id.iv_clear_input:
                searchInput.setText("");
                break;
            case R.id.tv_type_shop:
                setSearchType(1);
                break;
            case R.id.tv_type_experience:
                setSearchType(2);
                break;
        }
    }

    /**
     * Updates the label and the manager type, then closes the popup. A non-empty trimmed keyword
     * is searched again at once under the new type; for example "  tea " becomes "tea". This is
     * only reached from popup views, so typePopup already exists.
     */
    private void setSearchType(int type) {
        typeButton.setText(type == 1 ? "店铺" : "体验");

        shopManager.type = type;
        typePopup.dismiss();

        String keyword = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }

    }

    /**
     * Creates the history adapter if no history existed at startup, or refreshes its data. It then
     * puts the start adapter back and turns loading off again.
     */
    private void refreshResults() {
        if (adapters.historyAdapter == null) {
            adapters.initHistory(searchHistory.getHistory(), createClickListener(), createItemClickListener());
        } else {
            adapters.historyAdapter.setData(searchHistory.getHistory());
        }

        resultList.setAdapter(adapters.getAdapter());
        resultList.setLoadMoreEnable(false);
        resultList.setAutoLoadMore(false);
        loadingPager.setLoadingResult(LoadingPager.LoadResult.SUCCEED);

        needRefresh = true;
    }

    public static OnItemClickListener createHistoryListener(SearchActivity instance) {
        return instance.createHistoryClickListener();
    }

    /**
     * This listener is the one handed to the hot-word section in loadInitialData, and the static
     * wrapper above exposes it.
     */
    private OnItemClickListener createHistoryClickListener() {
        return new HistoryItemClickListener(this);
    }

    private OnItemClickListener createItemClickListener() {
        return new SearchItemClickListener(this);
    }

    private View.OnClickListener createClickListener() {
        return new SearchClickListener(this);
    }

    public static void searchWith(SearchActivity instance, String keyword) {
        instance.search(keyword);
    }

    /**
     * The keyword goes into history before the search runs, whether or not results come back.
     */
    private void search(String keyword) {
        ViewUtils.hideKeyboard(searchInput, this);
        searchHistory.save(keyword);

        shopManager.setKeyword(keyword);

        if (loader == null) {
            initLoader();
        }

        // The result adapter follows the current type: 1 selects shops, any other value selects
        // experiences.
        BaseListAdapter adapter = shopManager.type == 1 ? adapters.getShopAdapter() : adapters.getExperienceAdapter();

        loader.setAdapter(adapter);
        loader.setAutoRefresh(true);
        resultList.setAutoLoadMore(true);

        // After the history view was shown, the result adapter is set once more before the flag is
        // cleared.
        if (needRefresh) {
            loader.setAdapter(shopManager.type == 1 ? adapters.getShopAdapter() : adapters.getExperienceAdapter());
            needRefresh = false;
        }
    }

    private void initLoader() {

        BaseListAdapter adapter = shopManager.type == 1 ? adapters.getShopAdapter() : adapters.getExperienceAdapter();

        // Built once, wired to the current type's adapter, the shared loading pager, the list as
        // its refresh view, and shopManager as the data source.
        loader = new ListManagerBuilder<ItemType>(this)
                .setAdapter(adapter)
                .setLoadingPager(loadingPager)
                .setRefreshView(resultList)
                .setApi(shopManager).build();

        resultList.setAutoLoadMore(true);
    }

    private void showTypePopup() {
        // The popup is built on first use and reused afterwards; its two options route back to
        // onClick.
        if (typePopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);

            findView(popupView, R.id.tv_type_shop).setOnClickListener(this);
            findView(popupView, R.id.tv_type_experience).setOnClickListener(this);

            typePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(false);
            typePopup.setBackgroundDrawable(new BitmapDrawable());
        }

        typePopup.showAsDropDown(typeButton);
    }

/* ---- static getter ----- */

    public static List getHotWords(SearchActivity instance) {
        return instance.hotWords;
    }

    public static DRecyclerView getResultList(SearchActivity instance) {
        return instance.resultList;
    }

    public static AdapterHolder getAdapters(SearchActivity instance) {
        return instance.adapters;
    }

    public static SearchHistoryManager getSearchHistory(SearchActivity instance) {
        return instance.searchHistory;
    }

    public static EditText getSearchInput(SearchActivity instance) {
        return instance.searchInput;
    }

    public static ImageView getClearButton(SearchActivity instance) {
        return instance.clearButton;
    }

    /**
     * Returns the list just assigned, so a caller can use the assignment as an expression.
     */
    public static List setHotWords(SearchActivity instance, List hotWords) {

        return instance.hotWords = hotWords;
    }

    public static void reloadResults(SearchActivity instance) {
        instance.refreshResults();
    }
}
