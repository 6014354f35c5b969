/*
 * Holds the similar-shops row of the shop detail list, a nested RecyclerView using a
 * FullyGridLayoutManagerNew. The constructor creates the layout manager before the adapter,
 * because SimilarShopAdapter's constructor registers itself with it. bind replaces the shop list
 * and the current shop's id.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

import unnamed.BaseViewHolder;
import unnamed.GridDividerDecoration;

public class SimilarShopItem$SimilarShopViewHolder extends BaseViewHolder<ShopDetail>
{
    private SimilarShopAdapter adapter;

    private RecyclerView similarShopsList;

    public SimilarShopItem$SimilarShopViewHolder(View view)
    {
        super(view);
        similarShopsList = (RecyclerView)findView(R.id.rv_similar_shops);
        FullyGridLayoutManagerNew layoutManager = new FullyGridLayoutManagerNew(view.getContext(), 2);
        similarShopsList.setLayoutManager(layoutManager);
        similarShopsList.addItemDecoration(new GridDividerDecoration(view.getContext(), 4, 0,4,10));
        adapter = new SimilarShopAdapter(layoutManager);
        similarShopsList.setAdapter(adapter);
    }

    @Override
    public void bind(ShopDetail shopDetail, int position)
    {
        adapter.setData(shopDetail.similarShops);
        // Each similar shop's compare tap pairs this id with its own id.
        adapter.setFirstShopId(shopDetail.id);
    }
}
