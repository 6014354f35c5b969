/*
 * Wraps an item view for String data; bind leaves the view unchanged.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail;

import android.view.View;

import unnamed.BaseViewHolder;

public class ShopDetailInfoViewHolder extends BaseViewHolder<String> {

    public ShopDetailInfoViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(String data, int position) {

    }

}
