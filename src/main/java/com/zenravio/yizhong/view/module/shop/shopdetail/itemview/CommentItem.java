/*
 * Supplies the comment section of the shop detail list. It reports view type 5, creates a
 * CommentsViewHolder from the comment layout, and forwards the detail stored by setData to that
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

public class CommentItem implements ListItem<ShopDetail> {


    // 商家详情的的评论 即 一些吃过这个商家的评论
    private ShopDetail shopDetail;

    @Override
    public int getViewType() {
        return 5;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopdetail_comment, null);
        return new CommentsViewHolder(view);
    }
}
