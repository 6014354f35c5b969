/*
 * Shows a swipeable full-screen image viewer. It takes the starting position and the picture list
 * from intent extras and feeds the list to a PhotoPagerAdapter on a HackyViewPager. The pager's
 * locked flag is saved under "isLocked" and restored after recreation.
 */
package com.zenravio.yizhong.view.module.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.zenravio.yizhong.R;

import java.util.List;

import unnamed.PhotoPagerAdapter;

/**
 * 大图查看
 */
public class ViewPagerActivity extends Activity {
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_view_pager);
		Intent intent = getIntent();
		// Defaults to the first page when the extra is missing.
		int curPosition = intent.getIntExtra("image_cur_position_key", 0);
		// A raw List read back from a serializable extra; its element type is left to
		// PhotoPagerAdapter.
		List picList = (List)intent.getSerializableExtra("image_list_key");

		// The layout's view_pager must be a HackyViewPager, or this cast throws.
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new PhotoPagerAdapter(picList));
		viewPager.setCurrentItem(curPosition);

		// The lock is restored only after the adapter and current page are set, and only when the
		// activity is recreated.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);

			((HackyViewPager) viewPager).setLocked(isLocked);
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Skips saving when the pager is missing or of another type, so onCreate then falls back
		// to unlocked.
		if (isHackyPagerSet()) {
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}

	private boolean isHackyPagerSet() {
		return viewPager != null && viewPager instanceof HackyViewPager;
	}
}
