/*
 * Shows a section title string in the search list and shows or hides two divider lines depending
 * on which title it gets.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import unnamed.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder<String> {

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The divider views may be missing from the layout. A null lookup is skipped, so a layout
     * without these lines still binds.
     */
    private void setLineVisibility(int resId, int visibility) {
        View line = findView(resId);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }

    @Override
    public void bind(String data, int position) {
        ((TextView) findView(R.id.tv_hint)).setText(data);
        if (data == "热门搜索") {
            setLineVisibility(R.id.v_top_line1, View.GONE);
            setLineVisibility(R.id.v_bottom_line, View.GONE);
        } else {
            setLineVisibility(R.id.v_top_line1, View.VISIBLE);
            setLineVisibility(R.id.v_bottom_line, View.VISIBLE);
        }
    }
}
