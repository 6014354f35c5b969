/*
 * Shows a shop's photos in a swipeable pager with a strip of indicator tabs, and opens
 * PhotosViewPagerActivity when a photo is tapped. The constructor attaches an empty
 * ShopImagePagerAdapter. The first bind that finds images builds one ImageView page and one tab
 * per image, registers an ImagePageChangeListener, and starts on the second page when there are
 * two or more. Once the pager has pages, later binds only replace the stored ShopDetail, which
 * onClick reads to send the image list and the current page.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.photo.PhotosViewPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.ImagePageChangeListener;
import unnamed.ShopImagePagerAdapter;

public class ShopImageItem$ShopImagesViewHolder extends BaseViewHolder<ShopDetail> implements View.OnClickListener
{
    private ViewPager imagePager;
    private TabLayout tabLayout;
    private ShopImagePagerAdapter pagerAdapter;

    private ShopDetail shopDetail;

    /**
     * Static accessor that returns the given holder's private tabLayout directly and adds no
     * behavior.
     */
    public static TabLayout getTabLayout(ShopImageItem$ShopImagesViewHolder viewHolder)
    {
        return viewHolder.tabLayout;
    }

    public ShopImageItem$ShopImagesViewHolder(View view)
    {
        super(view);
        imagePager = (ViewPager)findView(R.id.vp_shop_images);
        tabLayout = (TabLayout)findView(R.id.tl_vp_indicate);
        pagerAdapter = new ShopImagePagerAdapter();
        imagePager.setAdapter(pagerAdapter);
    }

    private ImageView createImageView(String url)
    {
        ImageView imageView = new ImageView(itemView.getContext());
        ImageLoader.displayDefault(url, imageView);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every page shares this holder as its click listener, so a tap on any photo runs onClick.
        imageView.setOnClickListener(this);
        return imageView;
    }

    private void styleTab(TabLayout.Tab tab, boolean isSelected)
    {
        // Each tab gets a new ImageView with the same indicator drawable; only its selected flag
        // differs from tab to tab.
        ImageView customView = new ImageView(itemView.getContext());
        customView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        customView.setImageResource(R.drawable.icon_tab_indicator);
        customView.setSelected(isSelected);
        tab.setCustomView(customView);
    }

    private final int scrollDelay = 3000;

    @Override
    public void bind(ShopDetail shopDetail, int position)
    {
        this.shopDetail = shopDetail;
        // Pages and indicator tabs are only built once
        if(shopDetail.images != null && pagerAdapter.getCount() < 1)
        {
            List<ImageView> shopImages = new ArrayList<>();
            for(Image image : shopDetail.images)
            {
                shopImages.add(createImageView(image.url));
            }
            pagerAdapter.setImages(shopImages);
            pagerAdapter.notifyDataSetChanged();
            imagePager.addOnPageChangeListener(new ImagePageChangeListener(this));
            // Adds one tab per image and marks only tab 0 as selected; for 3 images the strip gets
            // tabs 0, 1 and 2, with 0 selected.
            for(int i = 0; i < shopDetail.images.size(); i++)
            {
                TabLayout.Tab newTab = tabLayout.newTab();
                styleTab(newTab, (i == 0));
                tabLayout.addTab(newTab);
            }
            // With two or more images the pager opens on index 1, for example the second of 3
            // photos; a single image stays on index 0.
            if(shopDetail.images.size() > 1)
            {
                imagePager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        Context context = view.getContext();
        Intent intent = new Intent(context, PhotosViewPagerActivity.class);
        // The cast throws ClassCastException if the concrete images list is not Serializable.
        // shopDetail is null until bind has run.
        intent.putExtra("image_list_key", (Serializable)shopDetail.images);
        intent.putExtra("image_cur_position_key", imagePager.getCurrentItem());
        context.startActivity(intent);
    }
}
