/*
 * An image view with rounded corners whose measured height is its available width multiplied by a
 * factor read from XML, so the view keeps a set height-to-width proportion; the factor can be
 * changed later through setRadio.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import com.zenravio.yizhong.R;

public class HWRadioRoundedImageView extends RoundedImageView {
	/**
	 * Height-to-width factor, default 1 (square); 0 or less makes the view use the height the
	 * parent offers.
	 */
	private float radio;

	public HWRadioRoundedImageView(Context context) {
		super(context);
		init(null, 0);
	}

	public HWRadioRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public HWRadioRoundedImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.HWRadioImageView);
		radio = a.getFloat(0, 1f);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthResultSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightResultSize = View.MeasureSpec.getSize(heightMeasureSpec);

		int heightSpec = widthResultSize;
		if (radio > 0) {
			// Example: width 400 and radio 0.75 give 300; the compound assignment truncates the
			// float product to int.
			heightSpec *= radio;
		} else {
			heightSpec = heightResultSize;
		}
		// Forcing EXACTLY makes the superclass take this height whatever mode the parent passed.
		heightSpec = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	public void setRadio(float radio) {
		this.radio = radio;
		// The height is only worked out in onMeasure, so a new layout pass is needed for the
		// change to show.
		requestLayout();
		this.invalidate();
	}
}
