/*
 * Supplies the address section of the shop detail list. It reports view type 2, inflates the
 * address layout into an AddressViewHolder, and passes the detail stored by setData to the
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

public class AddressItem implements ListItem<ShopDetail> {
    private ShopDetail shopDetail;

    @Override
    public int getViewType() {
        return 2;
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int type) {
        // Because the inflate call has no parent, the layout's root layout_ attributes are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdetail_address_info, null);
        return new AddressViewHolder(v);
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
        return createAddressViewHolder(parent, type);
    }
}
