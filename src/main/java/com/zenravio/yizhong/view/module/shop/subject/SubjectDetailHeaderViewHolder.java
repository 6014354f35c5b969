/*
 * Binds a ShopSubject to the subject detail header: the cover image from the poster URL, plus the
 * description and title text.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopSubject;

import unnamed.ImageLoader;
import unnamed.BaseViewHolder;

public class SubjectDetailHeaderViewHolder extends BaseViewHolder<ShopSubject> {
    private ImageView coverImage;
    private TextView  descText;
    private TextView  titleText;

    /**
     * Views are looked up once here and reused on every bind.
     */
    public SubjectDetailHeaderViewHolder(View itemView) {
        super(itemView);
        coverImage = (ImageView) findView(R.id.iv_subject_img);
        descText = (TextView) findView(R.id.tv_subject_desc);
        titleText = (TextView) findView(R.id.tv_subject_title);

    }

    /**
     * data.poster must be non-null; the same default_special_top drawable is passed for both
     * fallback image arguments.
     */
    @Override
    public void bind(ShopSubject data, int position) {
        // 专题封面
        ImageLoader.displayImage(data.poster.url, coverImage, R.drawable.default_special_top, R.drawable.default_special_top);
        descText.setText(data.desc);
        titleText.setText(data.title);
    }
}
