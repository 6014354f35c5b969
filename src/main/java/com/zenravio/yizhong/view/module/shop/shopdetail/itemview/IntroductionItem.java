/*
 * Describes the introduction row of a shop detail list, with view type 3. setData stores a
 * ShopDetail, onCreateViewHolder inflates item_shopdetail_introduction into an
 * IntroductionItem$IntroductionViewHolder, and bindViewHolder passes the stored ShopDetail to that
 * holder, so setData has to be called first.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;

import unnamed.BaseViewHolder;
import unnamed.ListItem;

public class IntroductionItem implements ListItem<ShopDetail>
{
    /**
     * The only data this row holds; the holder reads its summary and story items when bound.
     */
    private ShopDetail shopDetail;

    @Override
    public int getViewType()
    {
        return 3;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdetail_introduction, null);
        return new IntroductionItem$IntroductionViewHolder(view);
    }
}
