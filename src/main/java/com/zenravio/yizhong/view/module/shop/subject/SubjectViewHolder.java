/*
 * Binds one subject list card, filling the title, subtitle and icon image from a ShopSubject. A
 * click anywhere on the row is passed to the ItemClickListener with the position from the last
 * bind and the adapter position.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.widget.HWRadioRoundedImageView;

import unnamed.ImageLoader;
import unnamed.BaseViewHolder;
import unnamed.ItemClickListener;

public class SubjectViewHolder extends BaseViewHolder<ShopSubject> implements View.OnClickListener{
    private TextView titleText;
    private TextView subtitleText;
    private HWRadioRoundedImageView bgImage;

    private ItemClickListener listener;
    /**
     * Updated on every bind, so onClick reports the position of the item currently shown.
     */
    private int position;

    public SubjectViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        titleText = (TextView) this.findView(R.id.tv_subject_title);
        subtitleText = (TextView) this.findView(R.id.tv_subject_desc);
        bgImage = (HWRadioRoundedImageView) this.findView(R.id.riv_subject_bg);

        // The whole row is clickable, unlike the detail row, which wires only its button.
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void bind(ShopSubject rebound, int position) {
        this.position = position;
        titleText.setText(rebound.title);
        subtitleText.setText(rebound.subtitle);
        // rebound.icon must be non-null, or binding throws NullPointerException.
        ImageLoader.displayImage(rebound.icon.url, bgImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
    }

    @Override
    public void onClick(View v) {
        // With no listener, row clicks do nothing.
        if(listener != null) {
            listener.onItemClick(v, position, getAdapterPosition());
        }
    }
}
