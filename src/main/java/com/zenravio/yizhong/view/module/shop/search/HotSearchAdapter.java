/*
 * Adapter for the hot-keyword list. Each row is built from item_hot_search, shows a Hotword name,
 * and reports taps to the adapter's item click listener.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Hotword;

import unnamed.BaseViewHolder;
import unnamed.ListRecyclerAdapter;
import unnamed.OnItemClickListener;

/**
 * FileName: com.zenravio.yizhong.view.module.shop.search.HotSearchAdapter
 */
public class HotSearchAdapter extends ListRecyclerAdapter<Hotword> {

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, because the list has only one kind of row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHotItem((HotItemViewHolder) holder, position);
    }

    public HotItemViewHolder createHotItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the item's root element are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_search, null);
        // The adapter's listener is captured when the holder is built, so a listener set later
        // does not reach holders that already exist.
        return new HotItemViewHolder(itemView, itemClickListener);
    }

    public void bindHotItem(HotItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * 热搜关键字viewHolder
     */
    public static class HotItemViewHolder extends BaseViewHolder<Hotword> implements View.OnClickListener {

        private TextView nameView;

        private OnItemClickListener listener;

        /**
         * Position recorded at the last bind; it can differ from getAdapterPosition() if rows move
         * without being rebound.
         */
        private int position;

        public HotItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            nameView = (TextView) findView(R.id.tv_hot_search);

            itemView.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void bind(Hotword entity, int position) {
            nameView.setText(entity.name);

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener receives the clicked view, the bound position and the holder's
                // current adapter position.
                listener.onItemClick(v, position, getAdapterPosition());
            }
        }
    }

}
