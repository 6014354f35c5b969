/*
 * Presents a fixed list of page views as an effectively endless pager by reporting a huge count
 * and mapping each virtual position back into the list with a modulo.
 */
package com.zenravio.yizhong.view.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class EventPageAdapter extends PagerAdapter{
	
	private ArrayList<View> pageViews;

	public EventPageAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		// The count is a very large number, so positions keep growing while the views are
		// recycled. An empty pageViews list would make every modulo below throw
		// ArithmeticException.
		return Integer.MAX_VALUE;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so identity comparison is
		// enough.
		return (view == (object));
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// With five views, position 253 maps to index 3. Any exception from addView is swallowed,
		// and the same view is still returned as the key.
		try {
			((ViewPager) container).addView(pageViews.get(position % pageViews.size()), 0);
		} catch (Exception e) {
		}
		return pageViews.get(position % pageViews.size());
	}


	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(pageViews.get(position % pageViews.size()));
	}


}
