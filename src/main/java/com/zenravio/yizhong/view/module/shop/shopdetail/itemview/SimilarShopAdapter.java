/*
 * Adapts SimilarShop beans for a grid RecyclerView and carries the current shop's id, which each
 * holder reads when its compare button is clicked. Static helpers get and set itemHeight and
 * forward a remeasure request to the layout manager given at construction.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.SimilarShop;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

import unnamed.BaseListAdapter;

/**
 * Grid adapter for similar shops. It registers itself with its FullyGridLayoutManagerNew when
 * constructed.
 */
public class SimilarShopAdapter extends BaseListAdapter<SimilarShop, SimilarShopAdapter$SimilarShopViewHolder>
{
    private FullyGridLayoutManagerNew layoutManager;
    /**
     * Package-private, so SimilarShopAdapter$SimilarShopViewHolder reads it directly. It stays 0
     * until setFirstShopId is called.
     */
    int firstShopId;

    public SimilarShopAdapter(FullyGridLayoutManagerNew layoutManager)
    {
        this.layoutManager = layoutManager;
        this.layoutManager.setAdapter(this);
    }

    public static int getItemHeight(SimilarShopAdapter adapter)
    {
        return adapter.itemHeight;
    }

    /**
     * Returns the height it was given, so a caller can store the value and use it in one
     * expression.
     */
    public static int setItemHeight(SimilarShopAdapter adapter, int itemHeight)
    {
        adapter.itemHeight = itemHeight;
        return itemHeight;
    }

    public static void requestRemeasure(SimilarShopAdapter adapter)
    {
        adapter.remeasure();
    }

    private void remeasure()
    {
        // Delegates to the layout manager passed to the constructor; the adapter does no measuring
        // of its own.
        layoutManager.requestMeasure();
    }

    @Override
    public SimilarShopAdapter$SimilarShopViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_similar_shop, null);
        return new SimilarShopAdapter$SimilarShopViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(SimilarShopAdapter$SimilarShopViewHolder viewHolder, int position)
    {
        viewHolder.bind(items.get(position), position);
    }

    public void setFirstShopId(int firstShopId)
    {
        this.firstShopId = firstShopId;
    }
}
