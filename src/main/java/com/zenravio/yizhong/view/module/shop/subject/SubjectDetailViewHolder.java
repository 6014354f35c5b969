/*
 * Binds one subject detail row, which holds either a shop or a practice, as chosen by
 * ItemType.isShopType. Each branch fills the name, address, intro and image from its own object.
 * Shared code after the branches then sets the name's leading icon and the detail button label to
 * match the kind. Only the detail button takes clicks; it reports the position from the last bind,
 * plus the adapter position, to the ItemClickListener given at construction.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.StoryItem;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.BaseViewHolder;
import unnamed.ItemClickListener;

public class SubjectDetailViewHolder extends BaseViewHolder<ItemType> implements View.OnClickListener{
    TextView nameText;
    TextView addressText;
    TextView introText;
    HWRadioImageView shopImage;

    private ItemClickListener listener;

    /**
     * Position from the most recent bind, reported on click next to getAdapterPosition, which can
     * differ if items move after binding.
     */
    private int position;

    private TextView detailButton;

    public SubjectDetailViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        nameText = (TextView) findView(R.id.tv_shop_name);
        addressText = (TextView) findView(R.id.tv_shop_address);
        introText = (TextView) findView(R.id.tv_introduce);
        shopImage = (HWRadioImageView) findView(R.id.riv_shop_img);
        detailButton = (TextView) findView(R.id.tv_shop_detail);

        // Only the detail button is wired for clicks, not the whole row.
        detailButton.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void bind(ItemType type, int position) {
        this.position = position;
        boolean flagShop = type.isShopType();
        if(flagShop) {
            Shop shop = type.shop;
            nameText.setText(shop.name);
            addressText.setText(shop.address);
            // Uses the summary, or falls back to the first story of type 1 when the summary is
            // null or empty. For example, summary "" with stories [type 2, type 1 "abc"] shows
            // "abc".
            introText.setText(TextUtils.isEmpty(shop.summary) ? getStoryContent(shop.story) : shop.summary);
            // shop.cover must be non-null, as must practice.image in the other branch.
            ImageLoader.displayImage(shop.cover.url, shopImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
        } else {
            Practice practice = type.practice;
            nameText.setText(practice.name);
            addressText.setText(practice.address);
            ImageLoader.displayImage(practice.image.url, shopImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
            introText.setText(practice.desc);
        }
        // The icon is chosen from the same flag as the text branches: icon_shop for shops,
        // icon_experience otherwise.
        Drawable drawable = itemView.getContext().getResources().getDrawable(flagShop ? R.drawable.icon_shop : R.drawable.icon_experience);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set
        // to its intrinsic size first.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        nameText.setCompoundDrawables(drawable, null, null, null);
        detailButton.setText(flagShop ? "店铺详情" : "体验详情");
    }

    // 取第一段 type 为 1 的故事内容
    private String getStoryContent(List<StoryItem> stories) {
        // stories must not be null, since the loop dereferences it; returns "" when no item has
        // type 1, which includes an empty list.
        for (StoryItem item : stories) {
            if (item.type == 1) {
                return item.content;
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks are silently ignored.
        if(listener != null) {
            listener.onItemClick(v, position, getAdapterPosition());
        }
    }
}
