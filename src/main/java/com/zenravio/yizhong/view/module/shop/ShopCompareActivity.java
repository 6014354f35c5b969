/*
 * Compares two shops whose ids arrive in the launching Intent, showing the result in a one-column
 * grid with side margins inside the loading pager. onRefresh sends ShopCompareRequest for both ids
 * and passes this activity to ShopCompareCallback, which can reach the adapter through getAdapter.
 * A label in a custom menu action view flips the adapter's show-same flag and renames itself to
 * match.
 */
package com.zenravio.yizhong.view.module.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.ShopCompareRequest;
import unnamed.ShopCompareCallback;
import unnamed.GridSpacingDecoration;
import unnamed.CompareShopAdapter;

public class ShopCompareActivity extends BaseToolbarActivity implements OnLoadListener {
    private RecyclerView recyclerView;
    private int shopIdFirst, shopIdSecond;
    private CompareShopAdapter adapter;
    private TextView toggleView;

    @Override
    public View initContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_shop_compare, null);
        // recyclerView is assigned here because initView configures it afterwards.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recyclerview);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing id falls back to 0 and is still sent in the request.
        shopIdFirst = getIntent().getIntExtra("compare_shop_id_first", 0);
        shopIdSecond = getIntent().getIntExtra("compare_shop_id_second", 0);
        // Registers this activity so the loading pager can call onRefresh; the first load is
        // started directly below.
        loadingPager.setLoadListener(this);
        onRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CompareShopAdapter();
        // One decoration instance is passed to the layout manager and is also added to the list
        // below.
        GridSpacingDecoration decoration = new GridSpacingDecoration(this, 1);
        recyclerView.setLayoutManager(new FullyGridLayoutManagerNew(this, 1, decoration));
        recyclerView.setAdapter(adapter);
        // New layout params give full width, content height and equal left and right margins of
        // base_item_layout_10.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftMar = (int) getResources().getDimension(R.dimen.base_item_layout_10);
        params.setMargins(leftMar, 0, leftMar, 0);
        recyclerView.setLayoutParams(params);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.nc5_gray_white));
    }

    @Override
    public void onRefresh() {
        ShopCompareRequest request = new ShopCompareRequest(shopIdFirst, shopIdSecond);
        request.load(new ShopCompareCallback(this));
    }

    /**
     * Nothing more is loaded here; only onRefresh fetches data.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A fresh custom action view replaces the inbox item each time the menu is prepared. Both
        // icons and the label start hidden, and the label's clicks come to onClick.
        MenuItem item = menu.findItem(R.id.action_inbox);
        View menuItem = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        toggleView = (TextView) findView(menuItem, R.id.tv_menu_first);
        toggleView.setVisibility(View.GONE);
        findView(menuItem, R.id.iv_menu_first).setVisibility(View.GONE);
        findView(menuItem, R.id.iv_menu_second).setVisibility(View.GONE);
        item.setActionView(menuItem);
        toggleView.setText(getResources().getString(R.string.hid_same));
        toggleView.setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_first:
                // 切换相同与不同
                adapter.setShowSame(!adapter.isShowSame());
                // Each tap inverts the adapter flag and relabels the view: show_same while the
                // flag is on, hid_same while it is off.
                toggleView.setText(getResources().getString(adapter.isShowSame() ? R.string.show_same : R.string.hid_same));
                break;

            default:
                // Other ids go to the base class handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    /**
     * Static bridge for ShopCompareCallback.
     */
    public static CompareShopAdapter getAdapter(ShopCompareActivity activity) {
        return activity.adapter;
    }
}
