/*
 * Moves something by a given pixel distance over duration ms along an overshoot curve, handing out
 * per-frame deltas in needTransX and needTransY. The deltas add up to the full distance, and
 * transedX and transedY record how much has been handed out so far. startTrans resets the run, and
 * computeTrans is polled until it returns false.
 */
package com.zenravio.yizhong.view.widget.engineer;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.OvershootInterpolator;

/**
 * 平移引擎
 */
public class TranslateEngineer {

	public float needTransX;
	public float needTransY;
	private boolean isFinish = true;
	private long startTime;
	private long lastTime;
	private long duration = 500;
	private OvershootInterpolator inter = new OvershootInterpolator();
	//移动的偏移量.
	private float distanceX;
	private float distanceY;
	//移动过的量.
	public float transedX;
	public float transedY;
	private Context mContext;

	public TranslateEngineer(Context context) {
		this.mContext = context;
	}

	public boolean computeTrans() {
		if (isFinish) return false;
		long nowTime = SystemClock.uptimeMillis();
		long pastTime = nowTime - startTime;
		// A call within 10 ms of the last computed frame returns true without recomputing, so
		// needTransX and needTransY keep the previous frame's values. lastTime holds time elapsed
		// since start, not a clock reading.
		if(pastTime - lastTime < 10){
			return true;
		}else{
			lastTime = pastTime;
		}

		float now_transX;
		float now_transY;
		if (pastTime < duration) {
			// Each delta is the curve's target offset minus what was already handed out. With
			// distance 100 and curve values 0.4 then 0.9, the deltas are 40 and 50, and the final
			// frame gives 100 - 90 = 10.
			now_transX = inter.getInterpolation((1.0f * pastTime) / duration) * 1.0f * distanceX - transedX * 1.0f;
			now_transY = inter.getInterpolation((1.0f * pastTime) / duration) * 1.0f * distanceY - transedY * 1.0f;
			transedX += now_transX;
			transedY += now_transY;
			needTransX = now_transX;
			needTransY = now_transY;
			return true;
		}
		needTransX = distanceX - transedX;
		needTransY = distanceY - transedY;
		isFinish = true;
		return true;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 开始滚动,单位是像素;
	 * @param distanceX
	 * @param distanceY
     */
	public void startTrans(final float distanceX,float distanceY) {
		this.distanceX = distanceX;
		this.distanceY = distanceY;
		//获得系统开机到现在经历的时间;
		this.transedX = 0;
		this.transedY = 0;
		// lastTime and the per-frame deltas are reset for the new run.
		this.lastTime = 0;
		this.needTransX = 0;
		this.needTransY = 0;
		startTime = SystemClock.uptimeMillis();
		isFinish = false;
	}
}
