/*
 * Shows the selectable cities in a three-column grid behind a loading page and returns the chosen
 * one to its caller. CityRepository loads the first page into CityChooseCallback, and
 * CityChooseLoadListener is attached to the loading pager. Both are given this activity and can
 * reach the adapter through getCityAdapter. A tap saves the city in the repository, then finishes
 * with RESULT_OK and the city name under "city", which MainActivity reads for its request code 1.
 */
package com.zenravio.yizhong.view.module.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import unnamed.CityChooseAdapter;
import unnamed.CityChooseCallback;
import unnamed.CityChooseLoadListener;
import unnamed.CityRepository;
import unnamed.GridDividerDecoration;

/**
 * 城市切换
 */

public class CityChooseActivity extends BaseToolbarActivity {

    private RecyclerView        recyclerView;

    private CityChooseAdapter   cityAdapter;

    @Override
    public View initContentView(LayoutInflater inflater) {
        return View.inflate(this, R.layout.activity_city_choose, null);
    }

    @Override
    public void initData() {
        CityRepository.getInstance().loadFirstPage(new CityChooseCallback(this));
    }

    @Override
    protected void initListener() {
        // Depends on initView having created cityAdapter first; if it has not, this call throws a
        // NullPointerException.
        cityAdapter.setItemClickListener((view, city, position) -> {
            Intent intent = new Intent();
            intent.putExtra("city", city.name);
            // The city is saved before finishing, so the repository's current city matches the
            // name handed back.
            CityRepository.getInstance().saveCity(this, city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle("城市选择");
    }

    @Override
    protected boolean isCreateMenu() {
        return false;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recycler_city);

        cityAdapter = new CityChooseAdapter();
        recyclerView.setAdapter(cityAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridDividerDecoration(this, 8, 20, 8, 0));

        getLoadingPager().setLoadListener(new CityChooseLoadListener(this));
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    public static CityChooseAdapter getCityAdapter(CityChooseActivity a) {
        return a.cityAdapter;
    }
}
