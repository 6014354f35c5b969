/*
 * Rewrites the top edge of each incoming inset rectangle with the value the delegate's static c
 * helper returns for it; the other edges pass through untouched.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.app.AppCompatDelegateImplV7;

public class ActionBarInsetsListener implements FitSystemWindowsListener {
    final AppCompatDelegateImplV7 delegate;

    public ActionBarInsetsListener(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void fitSystemWindows(Rect insets) {
        insets.top = AppCompatDelegateImplV7.c(delegate, insets.top);
    }
}
