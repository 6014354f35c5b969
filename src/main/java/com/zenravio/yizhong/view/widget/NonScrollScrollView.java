/*
 * A ScrollView that takes over the touch stream from its children once the finger has moved
 * vertically more than the system touch slop from where it went down. Horizontal travel is not
 * measured, and every other case goes to ScrollView's own interception.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NonScrollScrollView extends ScrollView {
	
	private int mTouchSlop;
	private int downX; //手指按下时的X坐标
	private int downY; //手指按下时的Y坐标

	public NonScrollScrollView(Context context) {
	    this(context, null);
	}
	
	public NonScrollScrollView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}
	
	public NonScrollScrollView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            this.downX = (int)event.getRawX();
	            this.downY = (int)event.getRawY();
	            break;
	        case MotionEvent.ACTION_MOVE:
	            int rawY = (int)event.getRawY();
	            // With a slop of 16 px, a 17 px vertical move intercepts and the rest of the
	            // gesture goes to this view.
	            if (Math.abs(rawY - this.downY) > this.mTouchSlop)
	                return true;
	            break;
	    }
	    return super.onInterceptTouchEvent(event);
	}
}
