/*
 * Zooms from factor 1 to a target factor over duration ms along an overshoot curve. Each frame,
 * needScale holds the factor to multiply onto the scale already applied. startScale resets the
 * run, and computeScale returns false only once the final frame has been handed out.
 */
package com.zenravio.yizhong.view.widget.engineer;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.OvershootInterpolator;

/**
 * 缩放引擎
 */
public class ScaleEngineer{
	//目标缩放倍数
	private float disScale;
	private boolean isFinish = true;
	private long startTime;
	private long duration = 500;
	private OvershootInterpolator inter = new OvershootInterpolator();
	private Context mContext;
	//一次缩放调用中，总共缩放的值.
	private float scaled;

	//取得本次需要缩放的值.
	public float needScale;

	public ScaleEngineer(Context context){
		this.mContext = context;
	}
	public boolean computeScale() {
		if(isFinish) return false;
		long nowTime = SystemClock.uptimeMillis();
		long pastTime = nowTime - startTime;
		float now_scale = 1;
		if (pastTime < duration) {
			now_scale = inter.getInterpolation((1.0f * pastTime / duration * 1.0f)) * (disScale - 1) + 1;
			// needScale is relative to the previous frame. With target 2 and curve values 0.3 then
			// 0.6, the frames give 1.3/1 = 1.3, then 1.6/1.3 ≈ 1.23, and the final frame gives
			// 2/1.6 = 1.25. Their product is 2.
			needScale = now_scale / scaled;
			scaled = now_scale;
			//初始为1f,返回我们需要缩放的大小的缩放比例.
		} else {
			//设置结束标志;
			needScale = disScale / scaled;
			isFinish = true;
		}
		return true;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void startScale(float dir) {
		this.disScale = dir;
		this.needScale = 0;
		//获得系统开机到现在经历的时间;
		startTime = SystemClock.uptimeMillis();
		scaled = 1;
		isFinish = false;
	}
}
