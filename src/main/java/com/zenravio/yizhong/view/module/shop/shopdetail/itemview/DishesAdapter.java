/*
 * Adapts a list of Dishes for a RecyclerView. onCreateViewHolder inflates item_special_dish and
 * wraps it in a DishesAdapter$DishesViewHolder, and onBindViewHolder passes the item at that
 * position in the inherited items list to the holder's bind.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Dishes;

import unnamed.BaseListAdapter;

public class DishesAdapter extends BaseListAdapter<Dishes, DishesAdapter$DishesViewHolder>
{
    @Override
    public DishesAdapter$DishesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_dish, null);
        return new DishesAdapter$DishesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DishesAdapter$DishesViewHolder holder, int position)
    {
        holder.bind(items.get(position), position);
    }
}
