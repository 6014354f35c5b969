/*
 * Receives page-selection events from the pager and reduces the virtual position to a real page
 * index, using the page views and indicator dots it is given.
 */
package com.zenravio.yizhong.view.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {


	private ArrayList<View> pageViews;  
    private ImageView[] imageViews;  

	public NavigationPageChangeListener(ArrayList<View> pageViews, ImageView[] imageViews) {
		this.pageViews=pageViews;
		this.imageViews=imageViews;

	}
	
	private void setPointStatus(int position){  
        // With five pages, virtual position 251 gives index 1.
        final int selectItems = position%pageViews.size();  
        for (int i = 0; i < imageViews.length; i++) {  

        }  
    }  

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
        // Only page selection is handled; scroll events are ignored.
        setPointStatus(position);
	}
	

}
