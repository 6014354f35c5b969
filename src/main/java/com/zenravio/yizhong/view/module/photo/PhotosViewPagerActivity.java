/*
 * Shows a swipeable pager of the images passed in the launching Intent, opening at the requested
 * position, with a close button that acts like Back. The pager's lock flag is written into the
 * saved state and re-applied on re-creation, after the adapter and current item have been set.
 */
package com.zenravio.yizhong.view.module.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.component.BaseActivity;

import java.util.List;

import unnamed.CloseClickListener;
import unnamed.PhotoPagerAdapter;

public class PhotosViewPagerActivity extends BaseActivity {
    private ViewPager viewPager;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only a HackyViewPager carries a lock flag. The null check also skips saving when
        // onCreate has not yet assigned the pager.
        if(isHackyPager()) {
            outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    private void onCloseClicked(View v){
        onBackPressed();
    }

    /** 供关闭按钮的监听调用 */
    public static void dispatchCloseClick(PhotosViewPagerActivity activity, View v) {
        activity.onCloseClicked(v);
    }

    private boolean isHackyPager(){
        return viewPager != null && viewPager instanceof HackyViewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        setInterruptFastClick(false);
        //get data
        final Intent intent = getIntent();
        // With no position extra, the pager opens on the first image.
        final int currentItem = intent.getIntExtra("image_cur_position_key", 0);
        final List<Image> list = (List<Image>)intent.getSerializableExtra("image_list_key");
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        //init view
        findViewById(R.id.iv_close).setOnClickListener(CloseClickListener.create(this));
        viewPager.setAdapter(new PhotoPagerAdapter(list));
        viewPager.setCurrentItem(currentItem);
        // This branch runs only on re-creation, so a fresh launch never calls setLocked.
        if(savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) viewPager).setLocked(isLocked);
        }
    }
}
