/*
 * A Runnable bound to one AppCompatDelegateImplV7. When run, it reads an int from the delegate
 * through a(delegate) and tests bits 0x1 and 0x100, making the matching a(delegate, n) call for
 * each set bit. It then calls a(delegate, false) and b(delegate, 0).
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV7;

public class ActionBarUpdater implements Runnable {
	final AppCompatDelegateImplV7 delegate;
	public ActionBarUpdater (AppCompatDelegateImplV7 delegate)
	{
		this.delegate = delegate;
	}
	
	@Override
	public void run() {
        // Invalidate the panel menus whose feature bits were flagged
        if ((AppCompatDelegateImplV7.a(delegate) & 1) != 0) {
            AppCompatDelegateImplV7.a(delegate, 0);
        }
        // The int is read again here rather than reused, so this test sees any change made by the
        // call for bit 0x1.
        if ((AppCompatDelegateImplV7.a(delegate) & 0x100) != 0) {
            AppCompatDelegateImplV7.a(delegate, 8);
        }
        AppCompatDelegateImplV7.a(delegate, false);
        AppCompatDelegateImplV7.b(delegate, 0);
	}

}
