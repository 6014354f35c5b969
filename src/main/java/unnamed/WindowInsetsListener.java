package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.View;

/**
 * Lets the delegate adjust the top system window inset before the insets are applied to the view.
 */
public class WindowInsetsListener implements OnApplyWindowInsetsListener {
  final AppCompatDelegateImplV7 delegate;

  public WindowInsetsListener(AppCompatDelegateImplV7 delegate) {
    this.delegate = delegate;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    final int top = insets.getSystemWindowInsetTop();
    // c receives the current top inset and returns the value to use.
    final int newTop = AppCompatDelegateImplV7.c(this.delegate, top);

    // Insets are rebuilt only when the top changed; the other three sides keep their values.
    if (top != newTop) {
      insets = insets.replaceSystemWindowInsets(
              insets.getSystemWindowInsetLeft(),
              newTop,
              insets.getSystemWindowInsetRight(),
              insets.getSystemWindowInsetBottom());
    }

    // Now apply the insets on our view
    return ViewCompat.onApplyWindowInsets(v, insets);
  }
}
