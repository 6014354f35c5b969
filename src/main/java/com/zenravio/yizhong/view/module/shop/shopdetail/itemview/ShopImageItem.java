/*
 * Describes the image pager row of a shop detail list, with view type 0. onCreateViewHolder
 * delegates to createViewHolder, which inflates item_shopdetail_images into a
 * ShopImageItem$ShopImagesViewHolder. setData stores the ShopDetail that bindViewHolder later
 * hands to that holder, so setData must come first.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;

import unnamed.BaseViewHolder;
import unnamed.ListItem;

public class ShopImageItem implements ListItem<ShopDetail>
{
    private ShopDetail shopDetail;

    @Override
    public int getViewType()
    {
        return 0;
    }

    /**
     * Public and typed to the concrete holder, so a caller can reach ShopImagesViewHolder members
     * without the cast that onCreateViewHolder's BaseViewHolder return type would need.
     */
    public ShopImageItem$ShopImagesViewHolder createViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shopdetail_images, null);
        return new ShopImageItem$ShopImagesViewHolder(view);
    }

    @Override
    public <VH extends BaseViewHolder<ShopDetail>> void bindViewHolder(VH viewHolder, int position)
    {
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
        return createViewHolder(parent, viewType);
    }
}
