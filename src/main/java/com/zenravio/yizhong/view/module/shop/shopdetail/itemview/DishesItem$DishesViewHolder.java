/*
 * Holds the dishes row of the shop detail list, which is a nested horizontal RecyclerView. The
 * constructor sets up the list, its divider decoration and one DishesAdapter once per holder, and
 * bind then only swaps that adapter's data for the dishes of the given ShopDetail.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;

import unnamed.BaseViewHolder;
import unnamed.GridDividerDecoration;

public class DishesItem$DishesViewHolder extends BaseViewHolder<ShopDetail>
{
    private DishesAdapter adapter;

    private RecyclerView dishesList;

    public DishesItem$DishesViewHolder(View view)
    {
        super(view);
        dishesList = (RecyclerView)findView(R.id.rv_shop_dishes);
        // Horizontal and not reversed, so the dishes scroll sideways in list order.
        dishesList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        dishesList.addItemDecoration(new GridDividerDecoration(view.getContext(),8, 0, 2, 0));
        adapter = new DishesAdapter();
        dishesList.setAdapter(adapter);
    }

    @Override
    public void bind(ShopDetail shopDetail, int position)
    {
        adapter.setData(shopDetail.dishes);
    }
}
