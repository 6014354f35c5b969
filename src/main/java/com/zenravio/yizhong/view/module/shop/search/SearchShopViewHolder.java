/*
 * Binds one search-result row for a shop and reports clicks on it. The constructor looks up the
 * row's views, hides the star-level view and registers the row as its own click target. bind fills
 * the name, address, optional price, formatted distance and cover image only when the item is
 * shop-typed, and it remembers that item. onClick passes the remembered item and the current
 * adapter position to the injected listener.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.Shop;

import unnamed.CoordinateUtils;
import unnamed.ItemClickListener;
import unnamed.ImageLoader;
import unnamed.BaseViewHolder;

/**
 *  搜索结果中餐厅的viewHolder
 */

public class SearchShopViewHolder extends BaseViewHolder<ItemType> implements View.OnClickListener {

    private final int pendingIndex = -1;

    private ImageView coverImage;
    private TextView sloganText;
    private TextView addressText;
    private TextView priceText;
    private View priceParent;
    private TextView categoryText;
    private ItemClickListener<ItemType> listener;

    /**
     * This is set only in the shop-typed branch of bind, so a click reports the most recently
     * bound shop item. It stays null until one has been bound.
     */
    private ItemType currentItem;

    private int pendingCount = -1;

    // 传入一个事件监听
    public SearchShopViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_recommend_img);
        addressText = (TextView) itemView.findViewById(R.id.tv_recommend_address);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        priceParent = itemView.findViewById(R.id.tv_price_parent);
        categoryText = (TextView) itemView.findViewById(R.id.tv_shop_category);
        sloganText = (TextView) itemView.findViewById(R.id.tv_shop_slogan);


        // Search rows never show a star rating, so the view is hidden once here and bind never
        // touches it.
        itemView.findViewById(R.id.sri_star_level).setVisibility(View.GONE);
    }

    // 实现数据的绑定展现
    @Override
    public void bind(ItemType data, int position) {

        // Items that are not shop-typed leave every view as it was from the previous bind.
        if (data.isShopType()) {
            currentItem = data;

            Shop shop = data.shop;

            sloganText.setText(shop.name);
            addressText.setText(shop.address);

            // The price block is hidden when consumption is empty or the string "0". For example,
            // "45" shows "¥45".
            if (TextUtils.isEmpty(shop.consumption) || shop.consumption.equals("0")) {
                priceParent.setVisibility(View.GONE);
            } else {
                priceParent.setVisibility(View.VISIBLE);
                priceText.setText("¥" + shop.consumption);
            }
            // The category text view is reused to show the shop's distance, formatted by
            // CoordinateUtils.
            categoryText.setText(CoordinateUtils.formatDistance(shop.distance));
            ImageLoader.displayImage(shop.cover.url,
                    coverImage,
                    R.drawable.bg_default_yizhong_600_400,
                    R.drawable.bg_default_yizhong_600_400);


        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time, so it reflects any moves since bind was called.
            listener.onItemClick(v,
                    currentItem,
                    getAdapterPosition());

        }
    }

}
