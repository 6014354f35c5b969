/*
 * Advances the owning pager's current page by one on each MSG_CHANGE_PHOTO message and schedules
 * the next such message, so one initial post keeps the slideshow going.
 */
package com.zenravio.yizhong.view.widget.viewpager;

import android.os.Handler;
import android.os.Message;

class ChangePhotoHandler extends Handler {
	final MyViewPager owner;
	ChangePhotoHandler(MyViewPager owner){
		this.owner=owner;
	}
	@Override
	public void dispatchMessage(Message msg)
    {  
        switch (msg.what)
        {  
            case MyViewPager.BaseConfig.MSG_CHANGE_PHOTO:  
                int currentItem = owner.viewPager.getCurrentItem();  
                owner.viewPager.setCurrentItem((currentItem + 1));  
                // Reposting the same message after each advance keeps the cycle running every
                // PHOTO_CHANGE_TIME milliseconds with no end condition.
                owner.mHandler.sendEmptyMessageDelayed(MyViewPager.BaseConfig.MSG_CHANGE_PHOTO, MyViewPager.BaseConfig.PHOTO_CHANGE_TIME);  
                break;  
            default:  
                break;  
        }  
        // Forwarding to the superclass still lets the normal callback and handleMessage path run
        // for every message.
        super.dispatchMessage(msg);
    }  
}
