/*
 * Describes the dishes row of a shop detail list. The list calls setData to store the ShopDetail,
 * onCreateViewHolder to inflate item_shopdetail_deshes into a DishesItem$DishesViewHolder, and
 * bindViewHolder to hand the stored ShopDetail to that holder. setData has to come before
 * bindViewHolder, or bind receives null.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;

import unnamed.BaseViewHolder;
import unnamed.ListItem;

/**
 * Shop detail row with view type 4 that holds the horizontal dishes list. It keeps the ShopDetail
 * set through setData.
 */
public class DishesItem implements ListItem<ShopDetail>
{
    private ShopDetail shopDetail;

    @Override
    public int getViewType()
    {
        return 4;
    }

    @Override
    public <VH extends BaseViewHolder<ShopDetail>> void bindViewHolder(VH viewHolder, int position)
    {
        // The holder is bound with whatever ShopDetail setData last stored, not with data tied to
        // the position.
        viewHolder.bind(shopDetail, position);
    }

    @Override
    public void setData(ShopDetail shopDetail)
    {
         this.shopDetail = shopDetail;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdetail_deshes, null);
        return new DishesItem$DishesViewHolder(view);
    }
}
