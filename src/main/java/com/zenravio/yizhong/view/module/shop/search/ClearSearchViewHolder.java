/*
 * A list row holding a clear-history control; the first bind attaches its click listener, and
 * later binds keep that first listener even if they pass another.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.view.View;

import com.zenravio.yizhong.R;

import unnamed.BaseViewHolder;

/**
 * FileName: com.zenravio.yizhong.view.module.shop.search.ClearSearchViewHolder
 */
public class ClearSearchViewHolder extends BaseViewHolder<View.OnClickListener> {

    private boolean bound;

    public ClearSearchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(View.OnClickListener clickListener, int position) {
        if (!bound) {//保证只绑定一次点击监听
            findView(R.id.tv_clear_search).setOnClickListener(clickListener);
            bound = true;
        }
    }
}
