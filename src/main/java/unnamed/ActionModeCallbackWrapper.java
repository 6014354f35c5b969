/*
 * Wraps another action mode callback: create, prepare and item clicks pass straight through, while
 * destroy forwards first and then tears down the delegate's action mode views. The teardown takes
 * one of two paths depending on which delegate field is set. Every path ends by handing delegate.j
 * to d and then clearing it.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class ActionModeCallbackWrapper implements SupportActionModeCallback {
    final AppCompatDelegateImplV7 delegate;
    private SupportActionModeCallback wrapped;

    public ActionModeCallbackWrapper(AppCompatDelegateImplV7 outInstance, SupportActionModeCallback callback) {
        delegate = outInstance;
        wrapped = callback;
    }
    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        // The wrapped callback hears of the destroy first, before the delegate's views are
        // changed.
        wrapped.onDestroyActionMode(mode);
        // Only one of the two paths runs. When l is set, the pending m callback is removed from
        // b's decor view and l is dismissed; otherwise k is set to GONE.
        if (delegate.l != null) {
            delegate.b.getDecorView().removeCallbacks(delegate.m);
            delegate.l.dismiss();
        } else if (delegate.k != null) {
            delegate.k.setVisibility(View.GONE);
            if (delegate.k.getParent() != null) {
                // Insets are requested again on the parent because k no longer takes space.
                ViewCompat.requestApplyInsets((View) delegate.k.getParent());
            }
        }
        // k is emptied on both paths, including when l was the one dismissed.
        if (delegate.k != null) {
            delegate.k.removeAllViews();
        }

        if (delegate.d != null) {
            delegate.d.onSupportActionModeFinished(delegate.j);
        }
        // Cleared only after d has received the value, so that callback still gets it.
        delegate.j = null;
    }

    @Override
    public boolean onCreateActionMode(SupportActionMode mode, Menu menu) {
        return wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        return wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        return wrapped.onPrepareActionMode(mode, menu);
    }
}
