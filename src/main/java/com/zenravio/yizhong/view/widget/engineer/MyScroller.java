/*
 * Moves a position in a straight line from a start point over a fixed 500 ms. startScroll records
 * the start point, the distance and the start time. Each computeScrollOffset call then reads the
 * uptime clock and updates currX and currY.
 */
package com.zenravio.yizhong.view.widget.engineer;

import android.content.Context;
import android.os.SystemClock;

public class MyScroller {
	private long startTime;
	private long currX;
	private long currY;
	private int duration = 500;
	private int distanceX;
	private int distanceY;
	private boolean isFinish;
	private int startX, startY;
	public MyScroller(Context context) {
	}
	public boolean computeScrollOffset() {
		if(isFinish) return false;
		long nowTime = SystemClock.uptimeMillis();
		long pastTime = nowTime - startTime;
		// Example: start 0, distance 200 and 250 ms elapsed give 0 + 200*250/500 = 100. The last
		// call snaps to start plus distance and still returns true; only calls after that return
		// false.
		if (pastTime < duration) {
			currX = startX + distanceX * pastTime / duration;
			currY = startY + distanceY * pastTime / duration;
		} else {
			currX = startX + distanceX;
			currY = startY + distanceY;
			isFinish = true;
		}
		return true;
	}

	public long getCurrX() {
		return currX;
	}

	public void setCurrX(long currX) {
		this.currX = currX;
	}

	public void startScroll(int sx, int sy, int dx, int dy) {
		this.startX = sx;
		this.startY = sy;
		this.distanceX = dx;
		this.distanceY = dy;
		//获得系统开机到现在经历的时间;
		startTime = SystemClock.uptimeMillis();
		isFinish = false;
	}
}
