/*
 * Supplies the base-info section of the shop detail list. It reports view type 1, creates a
 * BaseInfoViewHolder from the base-info layout, and forwards the detail stored by setData to that
 * holder's bind.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;

import unnamed.BaseViewHolder;
import unnamed.ListItem;

public class BaseInfoItem implements ListItem<ShopDetail> {


    private ShopDetail shopDetail;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public <VH extends BaseViewHolder<ShopDetail>> void bindViewHolder(VH holder, int position) {
        holder.bind(shopDetail, position);
    }

    @Override
    public void setData(ShopDetail data) {
        this.shopDetail = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflating without a parent means the layout's root layout_ attributes are ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdetail_baseinfo, null);
        return new BaseInfoViewHolder(view);
    }
}
