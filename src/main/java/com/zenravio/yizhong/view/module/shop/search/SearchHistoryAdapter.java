/*
 * Adapter for the search-history list, with one row per saved keyword built from
 * item_search_history. Taps on a row's text and on its delete icon both go to the adapter's item
 * click listener.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import unnamed.BaseViewHolder;
import unnamed.ListRecyclerAdapter;
import unnamed.OnItemClickListener;

/**
 * FileName: com.zenravio.yizhong.view.module.shop.search.SearchHistoryAdapter
 */
public class SearchHistoryAdapter extends ListRecyclerAdapter<String> {

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 3, because the list has only one kind of row.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryItem((SearchHistoryViewHolder) holder, position);
    }

    public SearchHistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the row's root element are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
        return new SearchHistoryViewHolder(itemView, itemClickListener);
    }

    public void bindHistoryItem(SearchHistoryViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    public static class SearchHistoryViewHolder extends BaseViewHolder<String> implements View.OnClickListener {

        private OnItemClickListener listener;

        /**
         * Position recorded at the last bind, passed on together with the live adapter position.
         */
        private int position;

        TextView textView;

        public SearchHistoryViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            textView = (TextView) findView(R.id.tv_search_history);
            textView.setOnClickListener(this);

            // The text and the delete icon share one handler; the clicked view passed to the
            // listener tells them apart.
            findView(R.id.iv_delete_history).setOnClickListener(this);
        }

        @Override
        public void bind(String entity, int position) {
            textView.setText(entity);

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position, getAdapterPosition());
            }

        }
    }
}
