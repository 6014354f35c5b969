/*
 * Shows one dish in the horizontal dishes list. The constructor looks up the cover, name and price
 * views once, and bind fills them from a Dishes bean each time DishesAdapter reuses the holder.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Dishes;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;

public class DishesAdapter$DishesViewHolder extends BaseViewHolder<Dishes>
{
    private HWRadioImageView coverImage;
    private TextView nameView;
    private TextView priceView;

    public DishesAdapter$DishesViewHolder(View view)
    {
        super(view);
        coverImage   = ((HWRadioImageView)findView(R.id.iv_shop_cover));
        nameView     = ((TextView)findView(R.id.tv_shop_name));
        priceView    = ((TextView)findView(R.id.tv_price));
    }

    @Override
    public void bind(Dishes Dishes, int position)
    {
        ImageLoader.displayDefault(Dishes.imageIds, coverImage);
        nameView.setText(Dishes.name);
        // The price is appended to a "¥ " prefix, so a price of 12.5 shows as "¥ 12.5".
        priceView.setText("¥ " + Dishes.price);
    }
}
