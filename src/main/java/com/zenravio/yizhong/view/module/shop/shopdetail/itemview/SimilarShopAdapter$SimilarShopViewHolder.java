/*
 * Shows one similar shop with its cover, its name and a compare button. The holder keeps the
 * adapter that created it; onClick pairs that adapter's firstShopId with the bound shop's id to
 * open ShopCompareActivity, so a shop must have been bound before the button is tapped. The
 * constructor also registers an ItemPreDrawListener on the item view's tree observer, and
 * getAdapter exposes the adapter outside this class.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.SimilarShop;
import com.zenravio.yizhong.view.module.shop.ShopCompareActivity;

import unnamed.BaseViewHolder;
import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.ItemPreDrawListener;

public class SimilarShopAdapter$SimilarShopViewHolder extends BaseViewHolder<SimilarShop> implements View.OnClickListener
{
    private SimilarShopAdapter adapter;

    private ImageView coverImage;

    private TextView nameView;

    private TextView compareButton;

    private SimilarShop similarShop;

    public SimilarShopAdapter$SimilarShopViewHolder(View view, SimilarShopAdapter adapter)
    {
        super(view);
        coverImage   = ((ImageView)findView(R.id.iv_shop_cover));
        nameView     = ((TextView)findView(R.id.tv_shop_name));
        compareButton = ((TextView)findView(R.id.tv_compare));
        compareButton.setOnClickListener(this);
        this.adapter = adapter;
        view.getViewTreeObserver().addOnPreDrawListener(new ItemPreDrawListener(this, view));
    }

    public static SimilarShopAdapter getAdapter(SimilarShopAdapter$SimilarShopViewHolder viewHolder)
    {
        return viewHolder.adapter;
    }

    @Override
    public void bind(SimilarShop shop, int position)
    {
        // A SimilarShop without a cover throws NullPointerException here, because cover.url is
        // read directly.
        ImageLoader.displayDefault(shop.cover.url, coverImage);
        nameView.setText(shop.name);
        similarShop = shop;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // firstShopId is read at tap time, so it reflects the latest setFirstShopId call on the
        // adapter rather than the value when the shop was bound.
        bundle.putInt("compare_shop_id_first", adapter.firstShopId);
        bundle.putInt("compare_shop_id_second", similarShop.id);
        ActivityNavigator.startActivityWithBundle(itemView.getContext(), ShopCompareActivity.class, bundle);
    }
}
