/*
 * Frame layout that hands every key event to its AppCompatDelegateImplV7 through a. A touch-down
 * that lands more than five pixels outside its own bounds is claimed by calling the delegate's
 * static d with 0, and that touch is kept from the children.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DelegateFrameLayout extends FrameLayout {
	public DelegateFrameLayout(final AppCompatDelegateImplV7 delegate, final Context context) {
		super(context);
		this.delegate = delegate;
	}

	/**
	 * Allows 5 px of slack on each side: with a width of 100, an x of 105 is still inside and 106
	 * is outside.
	 */
	private boolean isOutsideBounds(final int x, final int y) {
		return ((x < -5) || (y < -5) || (x > getWidth() + 5) || (y > getHeight() + 5));
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		return delegate.a(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		boolean result;
		if ((event.getAction() == 0) && (isOutsideBounds((int) event.getX(), (int) event.getY()))) {
			AppCompatDelegateImplV7.d(delegate, 0);
			result = true;
		} else
			result = super.onInterceptTouchEvent(event);
		return result;
	}

	@Override
	public void setBackgroundResource(int resId) {
		setBackgroundDrawable(DrawableResolver.getDrawable(getContext(), resId));
	}

	final AppCompatDelegateImplV7 delegate;
}
