/*
 * Builds an auto-advancing image slideshow inside an Activity's layout. It looks up the pager and
 * the dot container, creates five image pages, then adds one indicator dot per page. It wires the
 * adapter and the page listener, jumps to a middle position and starts the timed handler. The
 * handler reads viewPager and mHandler back through this object to keep paging.
 */
package com.zenravio.yizhong.view.widget.viewpager;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenravio.yizhong.R;

import java.util.ArrayList;

public class MyViewPager {
	ViewPager viewPager;  
    /**
     * The handler keeps a reference to this object and uses its viewPager and mHandler fields on
     * every tick.
     */
    Handler mHandler = new ChangePhotoHandler(this);  
    private ArrayList<View> pageViews;  
    private ImageView imageView;  
    private ImageView[] imageViews;  
    //包裹指示圆点的LinearLayout  
    private LinearLayout mViewPoints; 

    private Activity activity;
    /**
     * The order matters: views must be found and pages built before initPoint, which uses
     * viewPager, mViewPoints and pageViews.size().
     */
    public MyViewPager(Activity activity){
    	this.activity=activity;
        findViewById(activity);
        addData();
        initPoint();
    }
    
	private void addData()  
    {  
    	pageViews = new ArrayList<View>(); 
    	for(int i=0;i<5;i++){
    		ImageView view = new ImageView(activity);
    		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    		switch(i){
            case 0:
            	view.setBackgroundResource(R.drawable.a01001);
            	break;
            case 1:
            	view.setBackgroundResource(R.drawable.a01002);
            	break;
            case 2:
            	view.setBackgroundResource(R.drawable.a01003);
            	break;
            case 3:
            	view.setBackgroundResource(R.drawable.a01004);
            	break;
            case 4:
            	view.setBackgroundResource(R.drawable.a01002);
            	break;
            }
    		pageViews.add(view);
    	}
    }  
  
    private void findViewById(Activity activity)  
    {  
        viewPager = (ViewPager) activity.findViewById(R.id.viewPager_main);
        mViewPoints = (LinearLayout) activity.findViewById(R.id.viewGroup);  
    }  
  
    private void initPoint()  
    {  
        // One indicator dot per page, added to mViewPoints in page order.
        imageViews = new ImageView[pageViews.size()];  
          
        for (int i = 0; i < pageViews.size(); i++)  
        {  
            imageView = new ImageView(activity);  
            // Each dot is 20 by 20 pixels with 5 pixel margins on the left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
                    20, 20);  
            params.setMargins(5, 0, 5, 0);  
            imageView.setLayoutParams(params);  
            imageViews[i] = imageView;  
  
            if (i == 0)  
            {  
                imageViews[i].setBackgroundResource(R.drawable.round_red);  
            } else  
            {  
                imageViews[i].setBackgroundResource(R.drawable.round_red);  
            }  
  
            mViewPoints.addView(imageViews[i]);  
        }  
        Log.i("test",pageViews.size()+"====");
        // The adapter must be set before setCurrentItem so the jump below has pages to land on.
        viewPager.setAdapter(new EventPageAdapter(pageViews));
                    
        viewPager.setOnPageChangeListener(new NavigationPageChangeListener(  
                pageViews, imageViews));  
        // With five pages this starts at 250. Because 250 % 5 is 0, the first image shows, and
        // there is room to swipe backwards.
        viewPager.setCurrentItem(pageViews.size() * 50);  
          
        // Auto-advance starts only with two or more pages. After this first post the handler
        // reschedules itself.
        if(pageViews.size()>1)  
        {  
            mHandler.sendEmptyMessageDelayed(  
                    BaseConfig.MSG_CHANGE_PHOTO,  
                    BaseConfig.PHOTO_CHANGE_TIME);  
        }  
    }  

    /**
     * Message code used by the handler, and the delay of 3000 ms between automatic page changes.
     */
    public interface BaseConfig {
    	public static final int MSG_CHANGE_PHOTO = 1;     
    	public static final long PHOTO_CHANGE_TIME = 3000;
    }
}
