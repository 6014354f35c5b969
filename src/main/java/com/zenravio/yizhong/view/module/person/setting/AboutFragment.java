/*
 * Shows the about screen: an image loaded into iv_about through Picasso and a title set on
 * head_title. The back view and the title view each get a listener object that receives this
 * fragment. The static accessors let those listener objects read and change the fragment's private
 * click count and last click time, so that state lives here while the listeners update it.
 */
package com.zenravio.yizhong.view.module.person.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;

import unnamed.AboutBackClickListener;
import unnamed.DebugInfoClickListener;
import com.squareup.picasso.Picasso;
import unnamed.MessageUtils;

public class AboutFragment extends BaseTitleFragment {
	
	private View contentView;

	/**
	 * Only read or changed through the static accessors below, so its meaning is set by the
	 * listeners that use them.
	 */
	private int clickCount;
	private long lastClickTime;

	// accessors used by the title bar listeners
	public static int getClickCount(AboutFragment fragment) {
		return fragment.clickCount;
	}

	/**
	 * Returns the value it just stored, like an assignment expression.
	 */
	public static int setClickCount(AboutFragment fragment, int clickCount) {
		fragment.clickCount = clickCount;
		return clickCount;
	}

	public static long setLastClickTime(AboutFragment fragment, long lastClickTime) {
		fragment.lastClickTime = lastClickTime;
		return lastClickTime;
	}

	public static long getLastClickTime(AboutFragment fragment) {
		return fragment.lastClickTime;
	}

	private void setupTitleBar() {
		getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
		getTitleBar().titleView.setOnClickListener(new DebugInfoClickListener(this));
	}

	// returns the count before incrementing
	public static int incrementClickCount(AboutFragment fragment) {
		// Postfix increment: with clickCount at 2, this returns 2 and leaves the field at 3.
		return fragment.clickCount++;
	}

	private void setupExtras() {
	}

	@SuppressLint("InflateParams")
	@Override
	public View createContentView() {
		// Any toast still showing is cancelled before the screen is built.
		MessageUtils.cancelToast();
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_about, null);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_about);
		Picasso.with(getActivity()).load(R.drawable.icon_about).into(imageView);


		// Looks up head_title inside headView rather than using titleView, which receives the
		// click listener in setupTitleBar.
		TextView tv = (TextView) getTitleBar().headView.findViewById(R.id.head_title);
		tv.setText("关于我们");
		setupTitleBar();
		setupExtras();
		return contentView;
	}

	@Override
	public int getTitleLayoutId() {
		return R.layout.layout_base_header;
	}

	@Override
	public void releaseResources() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
